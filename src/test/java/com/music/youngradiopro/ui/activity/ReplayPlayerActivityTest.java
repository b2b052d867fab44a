/*
 * Drives ReplayPlayerActivity under Robolectric and launches it the way callers do. A plain
 * Activity calls ReplayPlayerActivity.start, and the intent Robolectric recorded for that call
 * builds the screen. The network tests first start a local ApiServer over StartTour.CATALOG. They
 * then wait with StartTour.idleUntil on a condition (the adapter count, the player state, a
 * history row or the retry view) rather than on fixed delays. Watch history is written and read
 * through the MovieDownloadManager2 singleton, so the history assertions depend on the replay ids
 * each test uses.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.ReplayInfoBean;
import com.music.youngradiopro.data.bean.WatchHistory;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

/**
 * The replay player opens: its player container sits in a RelativeLayout, as the screen's layout params need; started
 * as a programme row starts it, it lists the programme's episodes from the stand-in with no Retry, plays the programme's
 * media from the stand-in through READY to its end and keeps one watch-history entry; another episode chosen then starts
 * from its saved position; an unknown programme is refused with Retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPlayerActivityTest {

    @Test
    public void opensWithThePlayerShown() {
        // Built with no intent extras. setup() runs the lifecycle through to a visible window, so
        // the views are measured and laid out before the height is read.
        ReplayPlayerActivity activity = Robolectric.buildActivity(ReplayPlayerActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        // fl_adD0 is the player view. A height of zero would mean its container collapsed under
        // the layout params the screen gives it.
        assertTrue(activity.findViewById(R.id.fl_adD0).getHeight() > 0);
    }

    @Test
    public void listsTheProgrammesEpisodesAndPlaysItsMedia() throws Exception {
        // serve returns the server's base address, which builds the expected media URI below.
        String host = StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReplayPlayerActivity.start(caller, 10, "x1", "Harbor Mornings", 1, "r1");
        // getNextStartedActivity returns the intent start() sent, so the screen receives exactly
        // the extras a real launch would carry.
        ReplayPlayerActivity activity = Robolectric.buildActivity(ReplayPlayerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView episodes = activity.findViewById(R.id.rl_aJG1);
        // The episode list fills asynchronously from the server's response. Waiting for a non-zero
        // count keeps the exact count check below from racing that load.
        StartTour.idleUntil(() -> episodes.getAdapter().getItemCount() > 0, 10000);

        assertEquals(4, episodes.getAdapter().getItemCount());
        // ll_aAI3 is the retry view, and GONE here means the load did not fail.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_aAI3).getVisibility());
        // The test waits for a history row for "r1" before it reads the player, so playback has
        // been set up and recorded.
        StartTour.idleUntil(() -> MovieDownloadManager2.getInstance().findHistoryByReplayId("r1") != null, 10000);
        StyledPlayerView player = activity.findViewById(R.id.fl_adD0);
        // The current item's URI is the server host plus the catalog's media path, which shows
        // that the player was given the server's media URL.
        assertEquals(host + "/media/aRiver01.wav", player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // Reaching STATE_ENDED means the clip played through, which it can only do after passing
        // READY.
        StartTour.idleUntil(() -> player.getPlayer().getPlaybackState() == Player.STATE_ENDED, 10000);
        assertEquals(Player.STATE_ENDED, player.getPlayer().getPlaybackState());
        // the screen hides its loading bar only when the player reports READY
        assertEquals(View.GONE, activity.findViewById(R.id.btn_aPo8).getVisibility());
        // The whole play leaves a single history row, so repeated saves for "r1" must not add
        // rows.
        assertEquals(1, MovieDownloadManager2.getInstance().getHistoryItems().size());
    }

    @Test
    public void anotherEpisodeStartsFromItsSavedPosition() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReplayPlayerActivity.start(caller, 10, "x1", "Harbor Mornings", 1, "r1");
        ReplayPlayerActivity activity = Robolectric.buildActivity(ReplayPlayerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        StyledPlayerView view = activity.findViewById(R.id.fl_adD0);
        // getPlayer can be null before the screen creates its player. The first episode is played
        // to its end first, so the later change of player comes only from onReplaySelected.
        StartTour.idleUntil(() -> view.getPlayer() != null && view.getPlayer().getPlaybackState() == Player.STATE_ENDED, 10000);
        // A saved progress of 30 for replay id "r1-2" is the position the next episode should
        // resume from.
        WatchHistory saved = new WatchHistory();
        saved.setReplayId("r1-2");
        saved.setPlayProgress(30);
        MovieDownloadManager2.getInstance().saveHistory(saved);

        ReplayInfoBean.ReplayDDTO.ReplayListDTO tuesday = new ReplayInfoBean.ReplayDDTO.ReplayListDTO();
        tuesday.id = "r1-2";
        tuesday.ep_name = "Tuesday";
        // Only id and ep_name are filled in, and the id matches the history entry saved above.
        activity.onReplaySelected(tuesday);
        // run the main looper one task at a time, so the new episode's player is watched before it reports READY
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // One-element arrays let the anonymous listener write back a result, since captured locals
        // must be effectively final. A value of -1 means no seek has been seen yet.
        Player[] watched = {view.getPlayer()};
        long[] seekedTo = {-1};
        // Runs at most 2000 rounds and stops once a seek is seen. An idle looper means pending
        // work is on other threads, so the loop sleeps 5 ms instead of spinning.
        for (int i = 0; i < 2000 && seekedTo[0] < 0; i++) {
            if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
            // A player other than the one watched means the screen replaced it for the new
            // episode. The listener is attached at once, before that player's queued READY work
            // runs.
            if (view.getPlayer() != null && view.getPlayer() != watched[0]) {
                watched[0] = view.getPlayer();
                watched[0].addListener(new Player.Listener() {
                    @Override
                    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                        // Only seek discontinuities count. Any other reason leaves seekedTo at -1.
                        if (reason == Player.DISCONTINUITY_REASON_SEEK) seekedTo[0] = newPosition.positionMs;
                    }
                });
            }
        }
        // endsWith keeps the check independent of the host address.
        assertTrue(watched[0].getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/bNight02.wav"));
        // The seek lands at 30, so the stored progress of 30 is applied as a 30 ms position.
        assertEquals(30, seekedTo[0]);
    }

    @Test
    public void refusesAnUnknownProgramme() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // "Nowhere" with replay id "r9" has no entry in the catalog.
        ReplayPlayerActivity.start(caller, 10, "x1", "Nowhere", 1, "r9");
        ReplayPlayerActivity activity = Robolectric.buildActivity(ReplayPlayerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View retry = activity.findViewById(R.id.ll_aAI3);
        StartTour.idleUntil(() -> retry.getVisibility() == View.VISIBLE, 10000);

        assertEquals(View.VISIBLE, retry.getVisibility());
        // No history row for "r9": a failed load must not record a watch.
        assertNull(MovieDownloadManager2.getInstance().findHistoryByReplayId("r9"));
    }
}
