package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.CleanRetrofit;
import com.music.youngradiopro.data.bean.TvDownloadBean;
import com.music.youngradiopro.util.PointEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieTVSeriesUtilsTest {

    @Test
    public void aLinkAnswerWithNoBodyGivesTheDownloadSlotBack() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        StartTour.pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        Field service = CleanRetrofit.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
        // the failure report asks for the storage service under a name this build hides
        Field storage = PointEvent.class.getDeclaredField("storageManager");
        storage.setAccessible(true);
        storage.set(null, RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE));
        MovieTVSeriesUtils utils = MovieTVSeriesUtils.getInstance();
        int before = utils.nowNum;
        TvDownloadBean bean = new TvDownloadBean();
        bean.list_id = "L-404";
        bean.tvId = "tv-404@@1";

        utils.startOneDownLoad(RuntimeEnvironment.getApplication(), bean);
        StartTour.idleUntil(() -> utils.nowNum != before, 5000);
        server.stop(0);

        assertEquals(before - 1, utils.nowNum);
    }
}
