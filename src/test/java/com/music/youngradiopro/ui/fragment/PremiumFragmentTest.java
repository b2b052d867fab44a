package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.UyefActivity;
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

    @Test
    public void planTapReachesBilling() throws Exception {
        // the start points NetApi's base address (SS_HT) at the server; the page's download check loads it
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openVip(host);
        Intent vip = shadowOf(host).getNextStartedActivity();
        UyefActivity page = Robolectric.buildActivity(UyefActivity.class, vip).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.ly_month).performClick();

        assertEquals(page.getString(R.string.no_login_google_text), ShadowToast.getTextOfLatestToast());
    }
}
