/*
 * Saves a RecentPlayBean through MovieDownloadManager2.saveRecent, opens DownloadManageActivity
 * and polls until its list shows the row. It then clicks dfke, the row and btn_aBi4, in that
 * order, and expects findRecentByMovieId to return null for the saved movie id.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import apiserver.ApiServer;

/** A play-history row the movie player stored, selected and deleted, is gone from its table. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManageActivityTest {

    @Test
    public void deletedPlayHistoryRowIsGone() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        RecentPlayBean played = new RecentPlayBean();
        played.movieId = "m4711";
        played.title = "Watched";
        played.videofrom = 3;
        MovieDownloadManager2.getInstance().saveRecent(played, false, false, "0");

        DownloadManageActivity screen = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rl_aJG1);
        // Up to 80 rounds of 100 ms, roughly 8 seconds, with the main looper idled each time. The
        // assert right after fails if the row has not arrived by then.
        for (int i = 0; i < 80 && rows.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        screen.findViewById(R.id.dfke).performClick();
        // The list is laid out at 480 by 800 after dfke is clicked, so the holder at position 0
        // exists for the row click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.btn_aBi4).performClick();

        assertNull(MovieDownloadManager2.getInstance().findRecentByMovieId("m4711"));
    }
}
