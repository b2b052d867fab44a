package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.CleanRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieAnalysisUtilsTest {

    /** Points the app's hosts at the address, with no CleanRetrofit service built for an earlier host. */
    static void pointAt(String host) throws Exception {
        StartTour.pointAt(host);
        Field cached = CleanRetrofit.class.getDeclaredField("service");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void aFailedMovieQueuedWhileAnotherIsCheckedIsHandedOnAfterIt() throws Exception {
        pointAt(DownloadSchedulerTest.CLOSED);
        MovieAnalysisUtils.getInstance().addErrorMData(DownloadSchedulerTest.movie("analysis-1"));
        MovieAnalysisUtils.getInstance().addErrorMData(DownloadSchedulerTest.movie("analysis-2"));

        assertEquals(2, DownloadSchedulerTest.startedServices(2).size());
    }

    @Test
    public void aFailedMovieWhoseDetailRequestFailsWithNoBodyIsStillHandedOn() throws Exception {
        HttpServer server = DownloadSchedulerTest.failingServer();
        pointAt(DownloadSchedulerTest.address(server));
        MovieAnalysisUtils.getInstance().addErrorMData(DownloadSchedulerTest.movie("analysis-3"));

        assertEquals(1, DownloadSchedulerTest.startedServices(1).size());
        server.stop(0);
    }
}
