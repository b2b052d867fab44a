/*
 * Checks that MovieDownloader passes tasks on to DownloadService when fetching their movie detail
 * fails. The first case is a movie the server does not know, whose detail answer holds no data.
 * The second is two tasks queued against CLOSED, the second enqueued while the first is still
 * being fetched. Each test waits on the shadow application's started-service queue.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadTaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieDownloaderTest {

    @Test
    public void aMovieDetailAnswerWithoutDataHandsTheTaskBackToTheDownloadService() throws Exception {
        // the download link is gone, and the stand-in knows no such movie: its detail answer holds no data
        String host = StartTour.serve(new ApiServer(StartTour.CATALOG));
        Application app = RuntimeEnvironment.getApplication();
        DownloadTaskBean task = new DownloadTaskBean();
        task.list_id = "L-gone";
        task.tvId = "no-such-movie";
        task.downUrl = host + "/media/gone.m3u8";

        MovieDownloader.getInstance().enqueue(task);
        // peek leaves the intent queued so getNextStartedService below can take it and check it.
        StartTour.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 5000);

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        // The started intent must name DownloadService, not merely exist.
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aMovieQueuedWhileAnotherIsFetchedIsHandedOnAfterIt() throws Exception {
        StartTour.pointAt(DownloadSchedulerTest.CLOSED);
        // The second task is enqueued while the first one's fetch against CLOSED is still under
        // way, and both must reach the service.
        for (String id : new String[]{"fetch-1", "fetch-2"}) {
            DownloadTaskBean task = new DownloadTaskBean();
            task.tvId = id;
            task.downUrl = DownloadSchedulerTest.CLOSED + "/" + id + ".m3u8";
            MovieDownloader.getInstance().enqueue(task);
        }

        assertEquals(2, DownloadSchedulerTest.startedServices(2).size());
    }
}
