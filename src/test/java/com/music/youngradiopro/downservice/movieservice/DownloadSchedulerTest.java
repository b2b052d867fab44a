/*
 * Checks that DownloadScheduler hands each queued movie on to the download service even when its
 * checks fail. This holds when a second movie is queued while the first is still being checked,
 * and when the server answers with no body. Success is counted as service intents started on the
 * Robolectric shadow application. movie and startedServices are shared helpers that
 * MovieAnalysisUtilsTest, MovieDownloaderTest and TVSeriesAnalysisUtilsTest also call.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadSchedulerTest {

    /** Nothing listens at this address, so each link check and detail request fails at once. */
    static final String CLOSED = "http://127.0.0.1:1";

    /**
     * Builds a DownloadBean whose download URL and target path are both named from the id. For
     * example, sched-1 gives CLOSED/sched-1.mp4 and cacheDir/sched-1.mp4.
     */
    static DownloadBean movie(String id) {
        DownloadBean bean = new DownloadBean();
        bean.setMovie_id(id);
        bean.downUrl = CLOSED + "/" + id + ".mp4";
        bean.path = RuntimeEnvironment.getApplication().getCacheDir() + "/" + id + ".mp4";
        return bean;
    }

    /** Runs the main looper until the download service has been started the given number of times, for at most 10 s. */
    static List<Intent> startedServices(int expected) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        StartTour.idleUntil(() -> {
            // Drains every intent started so far on each pass, since getNextStartedService removes
            // them one at a time; the list keeps them across passes.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                started.add(next);
            }
            return started.size() >= expected;
        }, 10000);
        // Returns whatever was collected; the callers assert its size, so a shortfall fails there.
        return started;
    }

    @Test
    public void aMovieQueuedWhileAnotherIsCheckedIsHandedOnAfterIt() throws Exception {
        // Aiming the client at CLOSED makes each movie's check fail quickly, so only the hand-on
        // to the service is measured.
        StartTour.pointAt(CLOSED);
        DownloadScheduler.getInstance().enqueue(movie("sched-1"));
        // The second enqueue arrives while the first movie's check is still in progress; both must
        // reach the service, one start each.
        DownloadScheduler.getInstance().enqueue(movie("sched-2"));

        assertEquals(2, startedServices(2).size());
    }

    @Test
    public void aMovieWhoseDetailRequestFailsWithNoBodyIsStillHandedOn() throws Exception {
        HttpServer server = StartTour.answering(() -> null);
        DownloadScheduler.getInstance().enqueue(movie("sched-3"));

        assertEquals(1, startedServices(1).size());
        // The server stops only after the start is seen, so the request has been answered before
        // it goes away.
        server.stop(0);
    }
}
