package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * The replay player opens: its player container sits in a RelativeLayout, as the screen's layout params need; started
 * as a programme row starts it, it lists the programme's episodes from the stand-in with no Retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPlayerActivityTest {

    @Test
    public void opensWithThePlayerShown() {
        ReplayPlayerActivity activity = Robolectric.buildActivity(ReplayPlayerActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.fl_adD0).getHeight() > 0);
    }

    @Test
    public void listsTheProgrammesEpisodesFromTheStandIn() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReplayPlayerActivity.start(caller, 10, "x1", "Harbor Mornings", 1, "r1");
        ReplayPlayerActivity activity = Robolectric.buildActivity(ReplayPlayerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView episodes = activity.findViewById(R.id.rl_aJG1);
        StartTour.idleUntil(() -> episodes.getAdapter().getItemCount() > 0, 10000);

        assertEquals(4, episodes.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_aAI3).getVisibility());
    }
}
