package com.music.youngradiopro.ui.popwindow.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comment login pop-up opens for a post; its e-mail link opens the login screen, its close button dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPopupTest {

    @Test
    public void emailLinkOpensLoginScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginPopup popup = new LoginPopup(activity, CallbackManager.Factory.create());
        popup.showPopup("post-3");
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.ll_aoq8).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        popup.getContentView().findViewById(R.id.btn_aqb3).performClick();
        assertFalse(popup.isShowing());
    }
}
