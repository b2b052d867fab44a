/*
 * Drives EmailLoginActivity under the App application. The forgot-password link must open a
 * ForgotPasswordDialog prefilled with the trimmed e-mail. The login helper serves ApiServer on the
 * CATALOG data, types an account and taps login, after which each test waits for the answer. A
 * correct password finishes the screen and fills UserManager; a wrong one shows the screen's
 * message and leaves the user signed out.
 */
package com.music.youngradiopro.mvc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.ui.dialogs.ForgotPasswordDialog;
import com.music.youngradiopro.util.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EmailLoginActivityTest {

    @Test
    public void forgotPasswordOpensTheResetDialogWithTheTypedEmail() {
        EmailLoginActivity activity = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.dned)).setText(" me@example.com ");
        activity.findViewById(R.id.dhdc).performClick();

        ForgotPasswordDialog dialog = (ForgotPasswordDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("me@example.com", ((EditText) dialog.findViewById(R.id.rv_aPm6)).getText().toString());
    }

    /** Types the account into the screen on the stand-in server and taps login. */
    private static EmailLoginActivity login(String email, String password) throws Exception {
        // The server is started before the screen is built and login is tapped, so the login
        // request reaches it.
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        EmailLoginActivity activity = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.dned)).setText(email);
        ((EditText) activity.findViewById(R.id.dJRr)).setText(password);
        activity.findViewById(R.id.dgdr).performClick();
        return activity;
    }

    @Test
    public void catalogAccountLogsInAndIsShown() throws Exception {
        EmailLoginActivity activity = login("lena@example.com", "river123");
        // Waits on UserManager.isLoggedIn rather than a fixed delay before checking the finished
        // screen and the stored user.
        StartTour.idleUntil(UserManager::isLoggedIn, 10000);

        // The password field must still mask its text after a successful login.
        assertTrue(((EditText) activity.findViewById(R.id.dJRr)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(activity.isFinishing());
        assertTrue(UserManager.isLoggedIn());
        assertEquals("Lena Park", UserManager.getUserInfo().user_name);
        assertEquals("lena@example.com", UserManager.getUserInfo().email);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheScreensMessage() throws Exception {
        // The expected text is read from LanguageManager under id 684 before the screen is opened.
        String message = LanguageManager.getInstance().getString(684);
        EmailLoginActivity activity = login("lena@example.com", "wrong");
        // The message and the login state are checked only once deHw has become GONE.
        StartTour.idleUntil(() -> activity.findViewById(R.id.deHw).getVisibility() == View.GONE, 10000);

        assertEquals(View.GONE, activity.findViewById(R.id.deHw).getVisibility());
        assertEquals(message, ((TextView) activity.findViewById(R.id.dijR)).getText().toString());
        assertFalse(UserManager.isLoggedIn());
    }
}
