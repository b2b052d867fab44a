/*
 * Applies DownloadSchedulerTest's two checks to MovieAnalysisUtils.addErrorMData. A failed movie
 * added while another is being checked, and one whose detail request gets a body-less answer, must
 * each still start the download service. It reuses DownloadSchedulerTest's movie and
 * startedServices helpers and its CLOSED address.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieAnalysisUtilsTest {

    @Test
    public void aFailedMovieQueuedWhileAnotherIsCheckedIsHandedOnAfterIt() throws Exception {
        StartTour.pointAt(DownloadSchedulerTest.CLOSED);
        MovieAnalysisUtils.getInstance().addErrorMData(DownloadSchedulerTest.movie("analysis-1"));
        MovieAnalysisUtils.getInstance().addErrorMData(DownloadSchedulerTest.movie("analysis-2"));

        // Two starts for two added movies: the second must not be dropped while the first is being
        // checked.
        assertEquals(2, DownloadSchedulerTest.startedServices(2).size());
    }

    @Test
    public void aFailedMovieWhoseDetailRequestFailsWithNoBodyIsStillHandedOn() throws Exception {
        HttpServer server = StartTour.answering(() -> null);
        MovieAnalysisUtils.getInstance().addErrorMData(DownloadSchedulerTest.movie("analysis-3"));

        assertEquals(1, DownloadSchedulerTest.startedServices(1).size());
        // Stopped only after the start is seen, so the detail request has been answered first.
        server.stop(0);
    }
}
