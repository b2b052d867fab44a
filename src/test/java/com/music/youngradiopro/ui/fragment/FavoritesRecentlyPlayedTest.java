/*
 * Exercises the library screen two ways. Two songs are played through the player entry point and
 * read back from SongApi.localSongs. Each library row is also checked to be laid out with its
 * label directly inside it, and one row must open the song list. recentIds polls the shared static
 * list while pumping the main looper. playRow goes through UIHelper and the queue stored in
 * LocalCache, then syncs the played item.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.music.youngradiopro.R;

import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.activity.FavoritesActivity;
import com.music.youngradiopro.ui.activity.SongListActivity;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The library's rows hold their labels; songs played from a song row, once the library has loaded its lists, are listed under recently played. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRecentlyPlayedTest {

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), until localSongs exists and holds
     * at least count songs. Each round idles the main looper so posted work can finish. After the
     * loop it reads the list without checking again, so if the list never appears the read throws.
     */
    private static List<String> recentIds(int count) throws InterruptedException {
        for (int i = 0; i < 100 && (SongApi.localSongs == null || SongApi.localSongs.songs.size() < count); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> ids = new ArrayList<>();
        // Returns every stored id in list order, not only the first count.
        for (Song song : SongApi.localSongs.songs) ids.add(song.youtube_id);
        return ids;
    }

    /** A row tapped: the player opens on the queue; once the song's stream resolves the player service records it. */
    private static void playRow(FavoritesActivity library, Playlist rows, int index) {
        // playingIndex is set to the same index that is passed to openPlayerWithPlaylist.
        rows.playingIndex = index;
        UIHelper.openPlayerWithPlaylist(library, rows, 1, false, index, 0, 0, "");
        // The queue is read back from LocalCache under QUEUE_KEY, which the open call has to have
        // filled; the cast requires a PlayQueue there.
        PlayQueue queue = (PlayQueue) LocalCache.getInstance().getAttribute(BasePlayerController.QUEUE_KEY);
        // Records the queue's item at that index; each call adds one played song.
        PlaylistUtils.syncPlayingSong(queue.getItem(index));
    }

    @Test
    public void twoSongsPlayedShowInRecentlyPlayed() throws Exception {
        FavoritesActivity library = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // With a count of 0 this only waits until the library's startup load has created
        // localSongs, so the later plays add to a loaded list.
        recentIds(0);
        Playlist rows = new Playlist();
        rows.songs.add(new Song("First", "", "", "artist", "recent1"));
        rows.songs.add(new Song("Second", "", "", "artist", "recent2"));

        // Played in order 0 then 1, so the expected list is recent1 followed by recent2.
        playRow(library, rows, 0);
        playRow(library, rows, 1);

        // the recently-played pages list SongApi.localSongs (their extras' keys are hidden strings)
        assertEquals(List.of("recent1", "recent2"), recentIds(2));
    }

    @Test
    public void rowsHoldTheirLabelsAndFavouriteSongsOpensItsList() {
        FavoritesActivity library = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // Idling the looper lets posted layout passes run so that row heights are above zero.
        shadowOf(Looper.getMainLooper()).idle();
        // created playlists, favourite songs, new playlist, saved playlists
        int[][] rows = {{R.id.rl_aqd7, R.id.btn_agL1}, {R.id.ll_aLx7, R.id.sa_alL4}, {R.id.fl_aDW3, R.id.rl_alF5}, {R.id.iv_aDI9, R.id.title}};
        // Each pair is a tapped row and its label. The row must have a height above zero, and the
        // label's direct parent must be that same row.
        for (int[] row : rows) {
            View tapped = library.findViewById(row[0]);
            assertTrue(tapped.getHeight() > 0);
            assertSame(tapped, library.findViewById(row[1]).getParent());
        }

        // Taps the second row in the pairs above.
        library.findViewById(R.id.ll_aLx7).performClick();

        // Only the class name of the recorded intent is compared; the activity itself is never
        // built.
        assertEquals(SongListActivity.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());
    }
}
