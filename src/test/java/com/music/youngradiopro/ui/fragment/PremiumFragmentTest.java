package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.UyefActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import apiserver.ApiServer;

/** The VIP page: a plan tap goes to the billing stand-in, whose store has no plan to sell. */
@RunWith(RobolectricTestRunner.class)
public class PremiumFragmentTest {

    private static UyefActivity openVip() throws Exception {
        // the start points NetApi's base address (SS_HT) at the server; the page's download check loads it
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openVip(host);
        Intent vip = shadowOf(host).getNextStartedActivity();
        UyefActivity page = Robolectric.buildActivity(UyefActivity.class, vip).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void planTapReachesBilling() throws Exception {
        UyefActivity page = openVip();

        page.findViewById(R.id.ly_month).performClick();
        // ButterKnife takes taps again once the looper has run
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.no_login_google_text), ShadowToast.getTextOfLatestToast());
    }

    /** Each plan, restore, family and invite row has room on the 320x470 screen and holds its text; the family row leads to the family plan (by sign-in when signed out). */
    @Test
    public void rowsHoldTheirTextsAndFamilyRowLeadsToFamilyPlan() throws Exception {
        UyefActivity page = openVip();
        int[][] rows = {{R.id.ly_month, R.id.tv_month_m}, {R.id.ly_year, R.id.tv_year_m}, {R.id.ly_month2, R.id.tv_month_m2},
                {R.id.ly_restore, R.id.tv_restore_text}, {R.id.rl_go_to_family, R.id.tv_family_plan_txt}, {R.id.rl_invite, R.id.tv_invite_text}};
        for (int[] row : rows) {
            View holder = page.findViewById(row[0]);
            assertTrue(holder.getHeight() > 0);
            assertSame(holder, page.findViewById(row[1]).getParent());
        }

        // signed out, the family plan first asks for a sign-in
        page.findViewById(R.id.rl_go_to_family).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(V3wpActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
