/*
 * Replaces SongApi's static play queue with a two-song queue playing index 0, opens
 * SongOptionsDialog3 for a new song and taps list row 1. It expects one onQueue call, the new song
 * at index 1 right after the playing one, three songs in all, and the dialog closed. The finally
 * block restores the old queue so the static field is left as it was.
 */
package com.music.youngradiopro.ui.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongOptionsDialog3Test {

    @Test
    public void playNextPutsTheSongAfterThePlayingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // playQueue is static and visible to other tests, so the current value is kept for the
        // finally block.
        Playlist saved = SongApi.playQueue;
        Playlist queue = new Playlist(new Song("A", "", "", "x", "yt-a"));
        queue.songs.add(new Song("B", "", "", "x", "yt-b"));
        queue.playingIndex = 0;
        SongApi.playQueue = queue;
        try {
            Song song = new Song("Next", "", "", "x", "yt-next");
            // A one-element array lets the anonymous listener count calls, because a captured
            // local must be effectively final.
            int[] queued = {0};
            SongOptionsDialog3 dialog = new SongOptionsDialog3(activity, CallbackManager.Factory.create(), song, 103, 3);
            dialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
                @Override public void onResult(boolean success) {
                }

                @Override public void onPlay() {
                }

                @Override public void onQueue() {
                    queued[0]++;
                }

                @Override public void onFavorite() {
                }
            });
            dialog.show();
            ListView list = dialog.findViewById(R.id.rv_afy5);
            // Row 1 is treated as the play-next option; a null view is enough to fire the
            // item-click listener.
            list.performItemClick(null, 1, 0);

            assertEquals(1, queued[0]);
            // Index 1 follows playingIndex 0, so B moves to index 2 and the size becomes 3.
            assertEquals("yt-next", queue.songs.get(1).getYoutube_id());
            assertEquals(3, queue.songs.size());
            assertFalse(dialog.isShowing());
        } finally {
            SongApi.playQueue = saved;
        }
    }
}
