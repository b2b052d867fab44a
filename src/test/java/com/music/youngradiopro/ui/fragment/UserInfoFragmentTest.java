/*
 * Two Robolectric tests open the profile page of CypjActivity, chosen by its EXTRA_PAGE extra,
 * after StartTour.signIn sets the current user. The first leaves the page with back and polls the
 * ApiServer until a user is stored under uid u7. The second checks four label/value row pairs for
 * parentage and on-screen fit, then reads two of the filled values.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import apiserver.ApiServer;

/**
 * Leaving the profile page saves the profile under the logged-in user's uid.
 * Each row the page taps holds its value on the 320x470 screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Test
    public void profileSaveSendsTheLoggedInUid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer(StartTour.CATALOG);
        StartTour.serve(server);
        // An empty bean is enough because the test only checks that a record appears under this
        // uid, not what its fields hold.
        StartTour.signIn("u7", new UserInfoBean());

        Intent profile = new Intent(app, CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue());
        CypjActivity page = Robolectric.buildActivity(CypjActivity.class, profile).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the page is expected to save the profile; no save control is tapped.
        page.onBackPressed();

        // The save is not awaited through the looper, so the loop sleeps up to 200 times for 50 ms
        // (about 10 seconds) and stops as soon as the server holds the user.
        for (int i = 0; i < 200 && server.user("u7") == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(server.user("u7"));
    }

    @Test
    public void rowsHoldTheirValues() {
        UserInfoBean user = new UserInfoBean();
        user.user_name = "Lena Park";
        user.user_gender = "1";
        user.user_birth = "1990-04-02";
        user.phone = "5550100";
        StartTour.signIn("u1", user);

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), CypjActivity.class).putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue());
        CypjActivity page = Robolectric.buildActivity(CypjActivity.class, profile).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Each pair is {row container, value text view}, and the loop checks that each value sits
        // directly inside its own row.
        int[][] rows = {{R.id.btn_aAY3, R.id.ll_aqK8}, {R.id.fl_aJb7, R.id.btn_akg6}, {R.id.rv_apw0, R.id.btn_apN0}, {R.id.rl_aqj6, R.id.ll_aaD8}};
        for (int[] row : rows) {
            TextView value = page.findViewById(row[1]);
            // getLocationInWindow fills at[0] with x and at[1] with y in window coordinates.
            int[] at = new int[2];
            value.getLocationInWindow(at);
            assertSame(page.findViewById(row[0]), value.getParent());
            // The value must be shown, have a height above zero, and end within the decor view.
            // For example, a view at y 440 with height 40 ends at 480 and fails on a window 470
            // high.
            assertTrue(value.isShown() && value.getHeight() > 0 && at[1] + value.getHeight() <= page.getWindow().getDecorView().getHeight());
        }
        // Only the name and phone values are compared as text; the gender and birth values set
        // above are checked for layout only.
        assertEquals("Lena Park", ((TextView) page.findViewById(R.id.ll_aqK8)).getText().toString());
        assertEquals("5550100", ((TextView) page.findViewById(R.id.ll_aaD8)).getText().toString());
    }
}
