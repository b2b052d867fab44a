package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.fragment.ChartFragment;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home feed's charts entry opens the charts screen with the chart page in its content area. */
@RunWith(RobolectricTestRunner.class)
public class ChartsActivityTest {

    @Test
    public void openTabsPageShowsTheCharts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openTabsPage(host);
        Intent started = shadowOf(host).getNextStartedActivity();

        ChartsActivity activity = Robolectric.buildActivity(ChartsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_ajU2) instanceof ChartFragment);
    }
}
