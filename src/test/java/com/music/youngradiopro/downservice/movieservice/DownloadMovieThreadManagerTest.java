/*
 * Checks that DownloadMovieThreadManager reports a failed download when the server answers a
 * series link request with no body. The callback's downloadCompleted must fire exactly once, with
 * RESULT_UNKNONW_ERROER. StartTour.answering starts an HttpServer whose handler returns null.
 * StartTour.idleUntil drives the main looper until a result arrives or 5 s pass.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadMovieThreadManagerTest {

    @Test
    public void aSeriesLinkAnswerWithNoBodyReportsTheDownloadFailed() throws Exception {
        HttpServer server = StartTour.answering(() -> null);
        DownloadItem item = new DownloadItem();
        item.movieId = "tv-404@@1";
        item.url = "http://127.0.0.1/tv-404.m3u8";
        item.videoFrom = 2;
        List<Integer> results = new ArrayList<>();

        DownloadMovieThreadManager.addUrlToDingThread(item, new DownloadMovieFileThread.ICallback() {
            @Override
            public void downloadCompleted(String url, int errorCode, String errorMsg) {
                // Results go into a list so the test can check the callback fired exactly once,
                // not just at least once.
                results.add(errorCode);
            }

            @Override
            public void onProgress(String url, long totalBytes, long currentBytes, long deltaBytes) {
            }
        });
        StartTour.idleUntil(() -> !results.isEmpty(), 5000);
        // The server is stopped before the assertions, so it is closed even when one of them
        // fails.
        server.stop(0);

        assertEquals(1, results.size());
        assertEquals(DownloadMovieFileThread.RESULT_UNKNONW_ERROER, (int) results.get(0));
    }
}
