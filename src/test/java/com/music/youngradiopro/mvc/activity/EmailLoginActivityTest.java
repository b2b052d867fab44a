package com.music.youngradiopro.mvc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.dialogs.ForgotPasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
}
