/*
 * Checks that an email with nothing after the at sign is refused. The submit click keeps the
 * dialog showing and raises a toast with the invalid-address string.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ForgotPasswordDialogTest {

    @Test
    public void anInvalidEmailIsRefusedAndTheDialogStaysOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForgotPasswordDialog dialog = new ForgotPasswordDialog(activity);
        // The value someone@ has a name part and an at sign but no domain, which is the case
        // refused here.
        dialog.setEmail("someone@");
        dialog.show();
        dialog.findViewById(R.id.btn_aOi2).performClick();
        assertTrue(dialog.isShowing());
        // The expected text is read from the resource through the activity, so the check follows
        // whatever that string holds.
        assertEquals(activity.getString(R.string.forgot_password_invalid), ShadowToast.getTextOfLatestToast());
    }
}
