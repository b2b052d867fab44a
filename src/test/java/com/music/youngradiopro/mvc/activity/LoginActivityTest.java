/*
 * Exercises LoginActivity through its Google button, its settings-page entry and its e-mail tab.
 * The Google test follows the sign-in intent into SignInHubActivity and feeds that activity's
 * result back by hand. The e-mail tests open the screen from CypjActivity's settings page, wait
 * for the fl_abx3 tag and switch to the e-mail tab. They then sign in against ApiServer serving
 * CATALOG and poll SyncHelper or the message colour.
 */
package com.music.youngradiopro.mvc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.GoogleSignInHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import apiserver.ApiServer;

/**
 * Google sign-in opens the declared sign-in screen; its cancelled answer comes back and the loading dialog closes.
 * The e-mail tab signs the catalog account in on the stand-in server and refuses a wrong password.
 * The settings page opens the screen with empty fields; the e-mail tab shows its address, masked password and message line with room on the 320x470 screen; a tab tap switches the panels.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Each screen makes the GoogleSignInHelper it finds (a static, kept from the first screen); the next test finds none. */
    @After
    public void forgetGoogleHelper() throws Exception {
        // The field is private, so it is opened with setAccessible; it is static, so it is set
        // with a null target.
        Field instance = GoogleSignInHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void googleSignInEndsCancelledWithoutLoading() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_aek6).performClick();
        // The dialog must be showing after the click, so the final assert proves that the returned
        // result closed it.
        assertTrue(login.loadingDialog.isShowing());

        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // Resolving the intent checks that the manifest declares an activity for it, not only that
        // an intent was sent.
        assertNotNull(login.getPackageManager().resolveActivity(signIn, 0));
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        // The hub must finish with RESULT_CANCELED, and that code and its result intent are handed
        // back to the login screen as an activity result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(hub).getResultCode());
        shadowOf(login).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());

        assertFalse(login.loadingDialog.isShowing());
    }

    /** Opens the sign-in screen by the signed-out settings page's sign-in button (as MainActivity.openSettings starts that page). */
    private static LoginActivity openFromSettings() {
        // EXTRA_PAGE set to ContentPage.SETTING makes CypjActivity open its settings page.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
        CypjActivity settings = Robolectric.buildActivity(CypjActivity.class, open).setup().get();
        settings.findViewById(R.id.btn_ahC5).performClick();
        // The login screen is built from the exact intent the settings button started, so it gets
        // whatever extras that page adds.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** Opens the sign-in screen from the settings page and types the account on its e-mail tab, once the country code came. */
    private static LoginActivity signIn(String email, String password) throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        LoginActivity login = openFromSettings();
        // Nothing is tapped or typed until fl_abx3 carries a non-null tag, with a 10000 ms limit.
        StartTour.idleUntil(() -> login.findViewById(R.id.fl_abx3).getTag() != null, 10000);
        login.findViewById(R.id.rl_afk1).performClick();
        ((EditText) login.findViewById(R.id.rv_aqE2)).append(email);
        ((EditText) login.findViewById(R.id.iv_aoC5)).append(password);
        login.findViewById(R.id.btn_ahC5).performClick();
        return login;
    }

    @Test
    public void settingsPageOpensEmptyFields() {
        LoginActivity login = openFromSettings();
        for (int id : new int[]{R.id.btn_ahk9, R.id.sa_aHE4, R.id.rv_aqE2, R.id.iv_aoC5}) {
            assertEquals("", ((EditText) login.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void emailTabShowsItsFieldsAndTabsSwitchThem() {
        LoginActivity login = openFromSettings();
        login.findViewById(R.id.rl_afk1).performClick();
        // Idling lets posted layout work finish before visibility and sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        View phonePanel = login.findViewById(R.id.rv_aLu6);
        View emailPanel = login.findViewById(R.id.ll_aot3);

        assertEquals(View.GONE, phonePanel.getVisibility());
        int screenHeight = login.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.rv_aqE2, R.id.iv_aoC5, R.id.btn_abZ4}) {
            Rect shown = new Rect();
            // getGlobalVisibleRect must return true and the visible height must equal the full
            // height, so no field is clipped. The next line also keeps its bottom within the decor
            // view's height.
            assertTrue(login.findViewById(id).getGlobalVisibleRect(shown) && shown.height() == login.findViewById(id).getHeight());
            assertTrue(shown.bottom <= screenHeight);
        }
        for (int id : new int[]{R.id.iv_aoC5, R.id.sa_aHE4}) {
            assertTrue(((EditText) login.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }

        // sp_aaK3 and rl_afk1 act as the two tabs; each click must show one panel and hide the
        // other.
        login.findViewById(R.id.sp_aaK3).performClick();
        assertEquals(View.VISIBLE, phonePanel.getVisibility());
        assertEquals(View.GONE, emailPanel.getVisibility());
        login.findViewById(R.id.rl_afk1).performClick();
        assertEquals(View.GONE, phonePanel.getVisibility());
        assertEquals(View.VISIBLE, emailPanel.getVisibility());
    }

    @Test
    public void emailTabSignsTheCatalogAccountIn() throws Exception {
        LoginActivity login = signIn("lena@example.com", "river123");
        StartTour.idleUntil(SyncHelper::isLoggedIn, 10000);

        assertEquals("u1", SyncHelper.getCurrentUid());
        assertEquals("Lena Park", SyncHelper.getUserInfo().user_name);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheScreensMessage() throws Exception {
        LoginActivity login = signIn("lena@example.com", "wrong");
        TextView error = login.findViewById(R.id.btn_abZ4);
        // The red is resolved from resources, so the wait can compare it with the message's
        // current text colour.
        int red = login.getResources().getColor(R.color.sa_aDH);
        StartTour.idleUntil(() -> error.getCurrentTextColor() == red, 10000);

        // The text must equal ConfigHelper's value 684, and the colour is checked again after the
        // wait.
        assertEquals(ConfigHelper.getInstance().getConfigValue(684), error.getText().toString());
        assertEquals(red, error.getCurrentTextColor());
        assertFalse(SyncHelper.isLoggedIn());
    }
}
