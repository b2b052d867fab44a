/*
 * Opens the settings page inside CypjActivity as the main screen would, with a user signed in
 * through StartTour first. One test confirms sign-out and checks that the login is cleared and
 * btn_adz7 hidden. The other checks that the account row shows the user's name, and that each
 * listed row is shown, at least 24 pixels tall and inside the window.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * The settings page's sign-out, confirmed, signs the user out and shows the signed-out page.
 * Its account row holds the signed-in name, and each row it taps has room on the 320x470 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void signOutClearsTheLogin() throws Exception {
        // Only this test starts the catalog server; the row test runs without one.
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        StartTour.signIn("u1", new UserInfoBean());
        // as the main screen's settings entry (MainActivity.openSettings) starts it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
        // EXTRA_PAGE picks which ContentPage the host shows; SETTING's value selects the settings
        // page.
        CypjActivity settings = Robolectric.buildActivity(CypjActivity.class, open).setup().get();
        // Idling lets the page's posted setup finish before the button's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_adz7).getVisibility());
        settings.findViewById(R.id.btn_adz7).performClick();
        // The confirm dialog is the latest dialog shown, and tapping rv_aKR6 in it confirms the
        // sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_aKR6).performClick();

        assertFalse(SyncHelper.isLoggedIn());
        // The same button reads GONE afterwards, so the page updates in place without being
        // rebuilt.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_adz7).getVisibility());
    }

    @Test
    public void accountRowHoldsTheNameAndEachRowHasRoom() {
        UserInfoBean user = new UserInfoBean();
        // The name set here is the text the account row must show.
        user.user_name = "Lena Park";
        StartTour.signIn("u1", user);
        // a Google account kept from the onboarding sign-in shows the clear sign-in row
        PrefsUtils.putStringNoContext(EventCodes.KEY_USER_INFO, "{}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
        CypjActivity settings = Robolectric.buildActivity(CypjActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = settings.findViewById(R.id.sa_akt1);
        assertEquals("Lena Park", name.getText().toString());
        // The name view's direct parent must be rl_aaC3, the first row checked below.
        assertSame(settings.findViewById(R.id.rl_aaC3), name.getParent());
        // Eight rows are checked by id, each on its own.
        for (int id : new int[]{R.id.rl_aaC3, R.id.ll_aNr8, R.id.iv_aCP4, R.id.ll_ahl2, R.id.ll_aPj2, R.id.iv_aBe6, R.id.sa_aBh1, R.id.rl_aBh9}) {
            View row = settings.findViewById(id);
            int[] at = new int[2];
            // getLocationInWindow fills the row's top-left. Top plus height must not pass the
            // decor view's height: on a 470-pixel decor, a 40-pixel row at y 420 ends at 460 and
            // passes, while one at 440 ends at 480 and fails.
            row.getLocationInWindow(at);
            // isShown is true only when the row and all its ancestors are visible.
            assertTrue(row.isShown() && row.getHeight() >= 24 && at[1] + row.getHeight() <= settings.getWindow().getDecorView().getHeight());
        }
    }
}
