/*
 * Checks that MovieUtils.startOneDownLoad records a failed download when the detail request gets a
 * body-less answer: the stored DownloadBean for m-404 must end with type 5. The bean is inserted
 * through LiteOrmHelper first so getOneDownloadData can read it back. The main looper is then
 * driven for up to 5 s.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieUtilsTest {

    @Test
    public void aDetailAnswerWithNoBodyMarksTheDownloadFailed() throws Exception {
        HttpServer server = StartTour.answering(() -> null);
        StartTour.lendStorageService();
        DownloadBean bean = new DownloadBean();
        bean.movie_id = "m-404";
        LiteOrmHelper.getInstance().insert(bean);

        MovieUtils.getInstance().startOneDownLoad(bean);
        // Each poll reads the row from the store again, so the type must be written back there,
        // not only set on the bean passed in.
        StartTour.idleUntil(() -> MovieUtils.getInstance().getOneDownloadData("m-404").type == 5, 5000);
        server.stop(0);

        assertEquals(5, MovieUtils.getInstance().getOneDownloadData("m-404").type);
    }
}
