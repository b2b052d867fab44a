/*
 * Checks that the message passed to the dialog's constructor is the text shown once the dialog is
 * up, with null given as the third argument.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowCommandDialogTest {

    @Test
    public void showsTheCallersMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowCommandDialog dialog = new FlowCommandDialog(activity, "Allow storage to save songs", null);
        dialog.show();
        TextView message = dialog.findViewById(R.id.iv_aht2);
        // The text must match exactly, so the message is shown unchanged.
        assertEquals("Allow storage to save songs", message.getText().toString());
    }
}
