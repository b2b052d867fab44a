/*
 * Runs the app's network layer against a local ApiServer seeded with StartTour.CATALOG. Chart,
 * playlist, lyrics and season requests must come back parsed with the catalog's values, and a
 * stopped server must end in an IOException. One server is started lazily and shared through the
 * static host, and StartTour.pointAt aims the client at it before each test. SongApi calls go
 * through await, while the lyrics and season tests block on the Rx and Retrofit interfaces
 * directly.
 */
package com.music.youngradiopro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.bean.LyricsBean;
import com.music.youngradiopro.data.bean.SeasonListBean;
import com.music.youngradiopro.data.bean.PlaylistsResponseBean;
import com.music.youngradiopro.data.bean.ResultBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.newnet.BaseResponse;
import com.music.youngradiopro.mvc.common.ApiHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import retrofit2.Call;
import retrofit2.Response;

/** The Retrofit client (SongApi → ApiClient, encrypted both ways) against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class SongApiServerTest {

    /**
     * Static so it outlives each test instance, since JUnit makes a new instance for every test
     * method.
     */
    private static String host;

    @Before
    public void pointAtServer() throws Exception {
        // Start only once and reuse the running server; pointAt still runs every time because
        // serverDownEndsInFailure leaves the client aimed at a dead address.
        if (host == null) {
            host = new ApiServer(StartTour.CATALOG).start();
        }
        StartTour.pointAt(host);
    }

    /**
     * Polls up to 200 rounds of 100 ms sleep plus main-looper idling. Then get with zero wait
     * throws TimeoutException if no callback came, or ExecutionException carrying the error from
     * onFailure.
     */
    private static <T> T await(java.util.function.Consumer<ListenerCallback<T>> request) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        request.accept(new ListenerCallback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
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

    @Test
    public void chartComesBackDecryptedWithTheCatalogsSongs() throws Exception {
        ChartBean chart = await(SongApi::fetchChart);
        // Two hot-song groups must come back, and the first song name of the first group shows the
        // body was decrypted and mapped, not just received.
        assertEquals(2, chart.getData().getHot_songs().size());
        assertEquals("Summer Rain - Ocean Blue", chart.getData().getHot_songs().get(0).getSongs().get(0).getName());
    }

    @Test
    public void songAddedToAPlaylistIsCountedInTheUsersList() throws Exception {
        // The call named searchSongsByQuery takes a playlist id and song fields here, and the
        // assertions below expect it to have added a song to p1.
        ResultBean added = await(l -> SongApi.searchSongsByQuery("p1", "2", "bNight02", "Night Drive", "187", "98000", l));
        assertEquals(200, added.status);
        PlaylistsResponseBean lists = await(l -> SongApi.fetchUserPlaylists("u1", "t", l));
        PlaylistsResponseBean.DataBean.PlaylistsBean favorites = lists.getData().getPlaylists().get(0);
        assertEquals("p1", favorites.getPlaylist_id());
        // At least one rather than an exact count, so the check holds whatever p1 already held.
        assertTrue(favorites.getSongs_cnts() >= 1);
        assertNotNull(lists.getData().getFav_flag());
    }

    @Test
    public void playersLyricsEntryGetsTheSongsLyric() {
        // blockingFirst waits on the first emission of the Rx stream, so no looper idling is
        // needed here.
        BaseResponse<LyricsBean> lyrics = com.music.youngradiopro.data.newnet.ApiRequests.fetchLyrics("dSumm04", "Summer Rain").blockingFirst();
        assertEquals("Rain on the roof all summer long", lyrics.getData().getLyric());
    }

    @Test
    public void seriesScreenGetsTheSeriesSeasons() throws Exception {
        // execute runs the Retrofit call synchronously on the test thread; get(1) reads the second
        // season, so the catalog must list at least two.
        SeasonListBean seasons = ApiClient.getInstance().getSeasonList("s1", ApiHelper.buildCommonParams()).execute().body();
        assertEquals("Season 2", seasons.data.ssn_list.get(1).title);
    }

    @Test
    public void serverDownEndsInFailure() throws Exception {
        // Starting and at once stopping a server yields an address with nothing listening, so the
        // connection is refused.
        ApiServer down = new ApiServer(StartTour.CATALOG);
        String address = down.start();
        down.stop();
        // Leaves the client aimed at the dead address; the @Before hook points it back at the
        // shared server for the next test.
        StartTour.pointAt(address);
        try {
            await(SongApi::fetchChart);
            fail("a chart came back from a stopped server");
        } catch (ExecutionException expected) {
            // The future wraps the connection error in ExecutionException, whose cause must be an
            // IOException.
            assertTrue(expected.getCause() instanceof java.io.IOException);
        }
    }
}
