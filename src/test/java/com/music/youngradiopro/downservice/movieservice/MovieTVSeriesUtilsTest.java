/*
 * Checks that MovieTVSeriesUtils.startOneDownLoad gives its download slot back when the series
 * link request is answered with no body. The nowNum counter must end one below its value before
 * the call. StartTour.lendStorageService is called before the download starts. The main looper is
 * driven for up to 5 s.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.TvDownloadBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieTVSeriesUtilsTest {

    @Test
    public void aLinkAnswerWithNoBodyGivesTheDownloadSlotBack() throws Exception {
        HttpServer server = StartTour.answering(() -> null);
        StartTour.lendStorageService();
        MovieTVSeriesUtils utils = MovieTVSeriesUtils.getInstance();
        // The count is taken before the call so the check is relative, e.g. 2 before must end as
        // 1.
        int before = utils.nowNum;
        TvDownloadBean bean = new TvDownloadBean();
        bean.list_id = "L-404";
        bean.tvId = "tv-404@@1";

        utils.startOneDownLoad(RuntimeEnvironment.getApplication(), bean);
        // The wait ends at the first change of nowNum, so the assertion sees that change and not a
        // later one.
        StartTour.idleUntil(() -> utils.nowNum != before, 5000);
        server.stop(0);

        assertEquals(before - 1, utils.nowNum);
    }
}
