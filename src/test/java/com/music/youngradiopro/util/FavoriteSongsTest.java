/*
 * Adds two songs through PlaylistUtils.addSongsToPlaylist and waits for the OperationCallback to
 * report success or failure. It then removes one song with DataManager.removeFavorites and checks
 * that only the other remains. The test idles the main looper while it polls, so callbacks posted
 * there get delivered.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Logged out, the songs' "add to favourites" keeps them in the local favourite playlist until they are removed there. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteSongsTest {

    /**
     * A minimal Song: only youtube_id and song_name are set, both to the given id.
     */
    private static Song song(String youtubeId) {
        Song song = new Song();
        song.youtube_id = youtubeId;
        song.song_name = youtubeId;
        return song;
    }

    @Test
    public void addedSongsStayFavouriteUntilRemoved() throws Exception {
        // onSuccess completes this future and onError2 fails it, so get() below either returns or
        // throws.
        CompletableFuture<Void> done = new CompletableFuture<>();
        PlaylistUtils.addSongsToPlaylist(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(song("favA"), song("favB"))),
                new PlaylistUtils.OperationCallback() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onSuccess() {
                        done.complete(null);
                    }

                    @Override
                    public void onError2() {
                        done.completeExceptionally(new AssertionError("not saved"));
                    }
                });
        // Up to 500 rounds: each round runs the queued main-looper tasks, then sleeps 10 ms so
        // background work can move on.
        for (int i = 0; i < 500 && !done.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If onError2 ran, this throws an ExecutionException that wraps the "not saved"
        // AssertionError.
        done.get();

        // removeFavorites emits the favourites that remain; toBlocking().first() waits for that
        // list.
        List<Song> left = DataManager.getInstance().removeFavorites(Collections.singletonList(song("favA"))).toBlocking().first();
        List<String> ids = new ArrayList<>();
        // Filtering on the "fav" prefix ignores songs that other tests may have left in the same
        // store.
        for (Song s : left) if (s.youtube_id.startsWith("fav")) ids.add(s.youtube_id);
        assertEquals(Collections.singletonList("favB"), ids);
    }
}
