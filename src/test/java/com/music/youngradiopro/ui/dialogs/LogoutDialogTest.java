/*
 * Checks that only the confirm button reaches the logout listener. A cancelled dialog adds nothing
 * to the shared count, while a second, confirmed dialog adds one and closes.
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
public class LogoutDialogTest {

    @Test
    public void onlyConfirmLogsOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] logouts = {0};
        LogoutDialog cancelled = new LogoutDialog(activity);
        // The two dialogs register through setListener and setOnLogoutListener in turn, and both
        // lambdas bump the same counter.
        cancelled.setListener((type, data) -> logouts[0]++);
        cancelled.show();
        cancelled.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(0, logouts[0]);

        // A new dialog is used so that the cancelled one's state plays no part in the confirm
        // check.
        LogoutDialog confirmed = new LogoutDialog(activity);
        confirmed.setOnLogoutListener((type, data) -> logouts[0]++);
        confirmed.show();
        confirmed.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(1, logouts[0]);
        assertFalse(confirmed.isShowing());
    }
}
