/*
 * Both tests serve StartTour.CATALOG and open the screen through open(), then poll with idle(),
 * which sleeps 50 ms and runs the main looper. One test reads the songs the screen parsed into its
 * datas field. The other signs "u1" in through default preferences, then taps favParent twice.
 * After each tap it waits for the answer's toast, then compares isFavorite with what the server
 * records as collected for that user.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** An online playlist from the server, opened with the extras the app's show-after-ad step gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OnlinePlaylistActivityTest {

    @Test
    public void playlistTakesItsSongsFromTheServer() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        OnlinePlaylistActivity screen = open("p3");

        // The screen's songs as it read them from the answer. Its rows stay unshown: it saves the songs to the
        // account-sync database before it fills the list, and that database's name is hidden (README).
        List<String> titles = new ArrayList<>();
        // Each round copies screen.datas before walking it, so the loop never iterates the
        // screen's own list while that list may still be filled. Polling stops once 3 titles are
        // read, or after 100 rounds.
        for (int i = 0; i < 100 && titles.size() < 3; i++) {
            idle();
            // Titles are rebuilt each round, so the final list reflects only the latest read.
            titles.clear();
            for (Song song : new ArrayList<>(screen.datas)) {
                titles.add(song.song_name);
            }
        }
        assertEquals(Arrays.asList("Night Drive", "City Lights", "Summer Rain"), titles);
    }

    @Test
    public void favouriteButtonCollectsAndTakesOutThePlaylistForTheUser() throws Exception {
        ApiServer server = new ApiServer(StartTour.CATALOG);
        StartTour.serve(server);
        // commit() writes synchronously, so the signed-in uid is stored before the activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PERSONAL_UID", "u1").putString("All_PERSONAL_DATA", "{\"u1\":{\"uid\":\"u1\"}}").commit();
        OnlinePlaylistActivity screen = open("p2");

        screen.favParent.performClick();
        awaitToasts(1);
        assertTrue(screen.isFavorite);
        // server.collected("u1") is the server-side record of the user's collected playlists after
        // the collect.
        assertEquals("[\"p2\"]", server.collected("u1").toString());
        screen.favParent.performClick();
        // The toast count accumulates over the test, so the second answer brings it to 2.
        awaitToasts(2);
        assertFalse(screen.isFavorite);
        assertEquals("[]", server.collected("u1").toString());
    }

    private static OnlinePlaylistActivity open(String playlistId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePlaylistActivity.class)
                .putExtra(OnlinePlaylistActivity.KEY_ID, playlistId).putExtra(OnlinePlaylistActivity.SOURCE_FROM, 4);
        return Robolectric.buildActivity(OnlinePlaylistActivity.class, intent).setup().get();
    }

    /** Waits for the answer's toast (a refused collect or uncollect shows none). */
    private static void awaitToasts(int count) throws Exception {
        // Waits up to 100 rounds of 50 ms, about 5 s, for the count to be reached. The assertion
        // that follows fails if a toast never appeared.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < count; i++) {
            idle();
        }
        assertEquals(count, ShadowToast.shownToastCount());
    }

    /**
     * The sleep gives background requests time to answer, and idle() then runs what they posted to
     * the main thread.
     */
    private static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
