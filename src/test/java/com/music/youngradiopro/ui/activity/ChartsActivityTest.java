package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.fragment.ChartFragment;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apiserver.ApiServer;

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

    @Test
    public void loadedChartsShowNoRetry() throws Exception {
        String host = new ApiServer(new File("stubs/apiserver/catalog.json")).start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("API_HOST", host).putString("DEFAULT_HOST", host).commit();
        ChartsActivity activity = Robolectric.buildActivity(ChartsActivity.class).setup().get();
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.ll_ajU2).getView();
        RecyclerView list = page.findViewById(R.id.rv_aAg2);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(list.getAdapter().getItemCount() > 1);
        assertEquals(0, shownButtons(page));
    }

    private static int shownButtons(View view) {
        int count = view instanceof Button && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownButtons(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
