package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadSchedulerTest {

    /** Nothing listens at this address, so each link check and detail request fails at once. */
    static final String CLOSED = "http://127.0.0.1:1";

    static DownloadBean movie(String id) {
        DownloadBean bean = new DownloadBean();
        bean.setMovie_id(id);
        bean.downUrl = CLOSED + "/" + id + ".mp4";
        bean.path = RuntimeEnvironment.getApplication().getCacheDir() + "/" + id + ".mp4";
        return bean;
    }

    /** Starts a server that answers each request with HTTP 500 and no body, and returns its address. */
    static HttpServer failingServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper until the download service has been started the given number of times, for at most 10 s. */
    static List<Intent> startedServices(int expected) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 200 && started.size() < expected; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                started.add(next);
            }
        }
        return started;
    }

    @Test
    public void aMovieQueuedWhileAnotherIsCheckedIsHandedOnAfterIt() throws Exception {
        StartTour.pointAt(CLOSED);
        DownloadScheduler.getInstance().enqueue(movie("sched-1"));
        DownloadScheduler.getInstance().enqueue(movie("sched-2"));

        assertEquals(2, startedServices(2).size());
    }

    @Test
    public void aMovieWhoseDetailRequestFailsWithNoBodyIsStillHandedOn() throws Exception {
        HttpServer server = failingServer();
        StartTour.pointAt(address(server));
        DownloadScheduler.getInstance().enqueue(movie("sched-3"));

        assertEquals(1, startedServices(1).size());
        server.stop(0);
    }
}
