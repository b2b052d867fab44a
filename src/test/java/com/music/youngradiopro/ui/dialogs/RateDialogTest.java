/*
 * Checks that the rate button calls the constructor's callback exactly once and then closes the
 * dialog.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void rateTellsTheCallerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] rated = {0};
        RateDialog dialog = new RateDialog(activity, () -> rated[0]++);
        dialog.show();
        dialog.findViewById(R.id.rv_abN0).performClick();
        // The count must be exactly 1, so a single click may not fire the callback twice.
        assertEquals(1, rated[0]);
        assertFalse(dialog.isShowing());
    }
}
