/*
 * Covers two dialogs. The loading dialog shows the text it is given and hides its message view
 * when given an empty string. An info dialog built on a theme wrapper rather than an activity
 * hands back loading dialogs that are not showing, instead of throwing.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsTheMessageAndHidesItWhenEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessageText("Loading songs");
        dialog.show();
        TextView message = dialog.findViewById(R.id.iv_aCP1);
        assertTrue(dialog.isShowing());
        assertEquals("Loading songs", message.getText().toString());

        // Called after show, an empty string sets the message view to GONE rather than only
        // clearing its text.
        dialog.setMessageText("");
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void dialogOnAThemeWrapperAsksForLoadingWithoutCrashing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A ContextThemeWrapper around the activity is not itself an Activity, and that is the
        // case under test. Both calls must return a dialog that is not showing, and any exception
        // fails the test.
        InfoDialog dialog = new InfoDialog(new ContextThemeWrapper(activity, R.style.NoBackGroundDialog));
        assertFalse(dialog.showLoading(R.string.text_loading).isShowing());
        assertFalse(dialog.showLoadingWithText("Loading songs").isShowing());
    }
}
