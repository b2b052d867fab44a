/*
 * Starts the charts screen from a plain Activity through UIHelper.openTabsPage, builds
 * ChartsActivity from the started intent and checks that its container holds a ChartFragment. It
 * then polls the fragment's outer list until it has at least two rows, and checks the header's
 * tags. Next it scrolls so the chart grid row is bound and reads the grid's two entries. Finally
 * it counts the visible buttons with shownButtons.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.fragment.ChartFragment;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import apiserver.ApiServer;

/** The home feed's charts entry opens the charts screen; its chart page shows the stand-in server's charts and no Retry. */
@RunWith(RobolectricTestRunner.class)
public class ChartsActivityTest {

    @Test
    public void openTabsPageShowsTheCharts() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openTabsPage(home);
        Intent started = shadowOf(home).getNextStartedActivity();

        ChartsActivity activity = Robolectric.buildActivity(ChartsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_ajU2) instanceof ChartFragment);

        View page = activity.getSupportFragmentManager().findFragmentById(R.id.ll_ajU2).getView();
        RecyclerView list = page.findViewById(R.id.rv_aAg2);
        // Polls up to 100 rounds of 100 ms, roughly 10 seconds, and idles the main looper each
        // time. The loop does not assert, so a slow load shows up as a failure in the checks
        // below.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the header lists the first chart's songs (their titles' format is a hidden string; each title carries its song)
        assertEquals("4", page.findViewById(R.id.rv_aAz5).getTag());
        assertEquals("2", page.findViewById(R.id.rl_alJ2).getTag());
        // the charts' grid is the row below the header
        list.scrollToPosition(1);
        // After the scroll to position 1, idling lets the list bind the row that holds the grid;
        // until that row exists, findViewById cannot reach rl_aJG1.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = page.findViewById(R.id.rl_aJG1);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Grid children are read by index, so both items must be laid out and in this order.
        assertEquals("Global Top", ((TextView) grid.getChildAt(0).findViewById(R.id.rl_aBI9)).getText().toString());
        assertEquals("New Releases", ((TextView) grid.getChildAt(1).findViewById(R.id.rl_aBI9)).getText().toString());
        // the page holds no stray Retry
        assertEquals(0, shownButtons(page));
    }

    /**
     * Counts this view if it is a shown Button, then recurses into each child of a ViewGroup.
     * isShown is false when the view or any ancestor is not visible, so hidden buttons are not
     * counted, while a Button of any kind that is shown is counted.
     */
    private static int shownButtons(View view) {
        int count = view instanceof Button && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownButtons(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
