/*
 * Checks that SongApi.updatePlaylistSong with 1 as its second argument adds a song to playlist p1
 * and with 0 takes it out again. It does this by comparing p1's song count from
 * SongApi.fetchUserPlaylists before and after each call. Each callback-style request is made
 * blocking by await, which idles the Robolectric main looper until the ListenerCallback fires.
 */
package com.music.youngradiopro.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.PlaylistsResponseBean;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.event.ListenerCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import apiserver.ApiServer;
import retrofit2.Call;
import retrofit2.Response;

/** The players' favourite toggle of the current song in the chosen playlist (SongApi.updatePlaylistSong). */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSongFavoriteTest {

    /**
     * Turns a callback request into a blocking result: the request gets a listener that completes
     * the future with the response body or fails it with the error. The loop polls up to 200 times
     * at 100 ms, about 20 s. After that, get with zero wait throws TimeoutException if nothing
     * came, or ExecutionException wrapping the failure.
     */
    private static <T> T await(Consumer<ListenerCallback<T>> request) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        request.accept(new ListenerCallback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit gives a null body for a non-2xx response, so an HTTP error reaches the
                // caller as null rather than as a failure.
                result.complete(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // the callback comes on the main looper, as on Android
        for (int i = 0; i < 200 && !result.isDone(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get(0, TimeUnit.SECONDS);
    }

    /**
     * Reads the song count of one playlist in user u1's list; an absent id fails the test with an
     * AssertionError instead of returning zero.
     */
    private static int songsIn(String playlistId) throws Exception {
        PlaylistsResponseBean lists = await(l -> SongApi.fetchUserPlaylists("u1", "t", l));
        for (PlaylistsResponseBean.DataBean.PlaylistsBean p : lists.getData().getPlaylists()) {
            if (playlistId.equals(p.getPlaylist_id())) return p.getSongs_cnts();
        }
        throw new AssertionError("no playlist " + playlistId);
    }

    @Test
    public void flagOneAddsTheSongAndFlagZeroTakesItOut() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        // The count is read first so the checks hold whatever p1 already holds, e.g. 3 before, 4
        // after the add, 3 after the removal.
        int before = songsIn("p1");

        StatusBean added = await(l -> SongApi.updatePlaylistSong("p1", 1, "0", "favYid01", "Fav Song", "201", "1200", l));
        assertEquals(200, added.getStatus());
        assertEquals(before + 1, songsIn("p1"));

        // Same song id and fields as the add call, so only the second argument differs; the count
        // returning to before shows the removal matched the added song.
        StatusBean removed = await(l -> SongApi.updatePlaylistSong("p1", 0, "0", "favYid01", "Fav Song", "201", "1200", l));
        assertEquals(200, removed.getStatus());
        assertEquals(before, songsIn("p1"));
    }
}
