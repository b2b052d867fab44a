/*
 * Applies DownloadSchedulerTest's scheduling checks to TVSeriesAnalysisUtils.addErrorMData for
 * series episodes. Two failed episodes added back to back, and one whose link request gets a
 * body-less answer, must each start the download service. episode builds the TvSeriesDownloadBean
 * the way DownloadSchedulerTest.movie builds a movie. Started services are counted with that
 * class's startedServices.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.TvSeriesDownloadBean;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TVSeriesAnalysisUtilsTest {

    /**
     * URL under CLOSED and a path in the cache dir, both named from the id: tv-1 gives
     * CLOSED/tv-1.mp4 and cacheDir/tv-1.mp4.
     */
    static TvSeriesDownloadBean episode(String id) {
        TvSeriesDownloadBean bean = new TvSeriesDownloadBean();
        bean.tvId = id;
        bean.downUrl = DownloadSchedulerTest.CLOSED + "/" + id + ".mp4";
        bean.path = RuntimeEnvironment.getApplication().getCacheDir() + "/" + id + ".mp4";
        return bean;
    }

    @Test
    public void aFailedEpisodeQueuedWhileAnotherIsCheckedIsHandedOnAfterIt() throws Exception {
        StartTour.pointAt(DownloadSchedulerTest.CLOSED);
        TVSeriesAnalysisUtils.getInstance().addErrorMData(episode("tv-1"));
        // Added while tv-1 is still being checked; both episodes must reach the service.
        TVSeriesAnalysisUtils.getInstance().addErrorMData(episode("tv-2"));

        assertEquals(2, DownloadSchedulerTest.startedServices(2).size());
    }

    @Test
    public void aFailedEpisodeWhoseLinkRequestFailsWithNoBodyIsStillHandedOn() throws Exception {
        HttpServer server = StartTour.answering(() -> null);
        TVSeriesAnalysisUtils.getInstance().addErrorMData(episode("tv-3"));

        assertEquals(1, DownloadSchedulerTest.startedServices(1).size());
        // The server stops only after the start is seen, so the link request is answered before it
        // goes away.
        server.stop(0);
    }
}
