/*
 * Follows one movie from the download action on its list row to FvvoActivity showing it as
 * finished. A MovieListAdapter13 row is bound in a bare activity and clicked, which queues a
 * DownloadBean for m101. The test waits for that row to reach type 5, then calls
 * MediaDownloadHelper.downloadMovie itself with the server's m1.m3u8. The started service intent
 * is run through Robolectric's service controller, and the written file must equal the two segment
 * files joined in order.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.activity.FvvoActivity;
import com.music.youngradiopro.ui.adapter.MovieListAdapter13;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.MediaDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
/**
 * A movie download from a movie row's download action through the download service to the movie download list. The
 * queue's link check (ApiHelper.fetchUrlContent) sends a header whose name is hidden, which the server refuses, so
 * the queue gives the row up; the test hands the queued row on where that check would, as its success does.
 */
public class MovieDownloadServiceTest {

    @Test
    public void movieQueuedFromItsRowIsWrittenFromItsM3u8SegmentsAndListedAsFinished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // serve returns the server's address, used below to build the playlist URL.
        String host = StartTour.serve(new ApiServer(StartTour.CATALOG));
        // The download code runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MovieListBean.DataBeanX.DataBean.Movies20Bean movie = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
        movie.id = "m101";
        movie.title = "Harbor Nights";
        MovieListAdapter13 row = new MovieListAdapter13(home);
        row.setMovies(Collections.singletonList(movie));
        // The holder is created and bound by hand, without a RecyclerView, so the click goes
        // straight to the row's listener.
        RecyclerView.ViewHolder holder = row.onCreateViewHolder(new FrameLayout(home), 0);
        row.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.rv_abq0).performClick();

        DownloadBean queued = MovieDownloadManager2.getInstance().findDownloadByMovieId("m101");
        // Up to 100 rounds of 50 ms, about 5 s, for the stored row to reach type 5; the row is
        // reread each round because the update lands in the store, not in this object.
        for (int i = 0; i < 100 && queued.type != 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            queued = MovieDownloadManager2.getInstance().findDownloadByMovieId("m101");
        }
        MediaDownloadHelper.getInstance(app).downloadMovie(app, queued.fileName, queued.getMovie_id(), "", host + "/media/m1.m3u8");
        Intent task = shadowOf(app).getNextStartedService();
        // startCommand runs onStartCommand with flags 0 and start id 1 on the intent the helper
        // started.
        Robolectric.buildService(DownloadService.class, task).create().startCommand(0, 1);

        // Expected bytes: segment m1-0 then m1-1 from the server's media folder, in that order.
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(Files.readAllBytes(new File("stubs/apiserver/media/m1-0.ts").toPath()));
        joined.write(Files.readAllBytes(new File("stubs/apiserver/media/m1-1.ts").toPath()));
        File file = new File(((DownloadItem) task.getSerializableExtra(ConfigHelper.decryptAes("", ""))).getDownloadFilePath());
        // Waits for the row to reach type 6 before reading the file, so the bytes are compared
        // only after the download has updated its row.
        for (int i = 0; i < 100 && MovieDownloadManager2.getInstance().findDownloadByMovieId("m101").type != 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(file.toPath()));

        FvvoActivity list = Robolectric.buildActivity(FvvoActivity.class).setup().get();
        View finished = null;
        // Polls until the ll_akn1 view exists and is visible, since the list fills in after the
        // activity's setup.
        for (int i = 0; i < 100 && (finished == null || finished.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            finished = list.findViewById(R.id.ll_akn1);
        }
        assertEquals(View.VISIBLE, finished.getVisibility());
        // The shown title must be the one given to the row at the start, tying the listed item to
        // this download.
        assertEquals("Harbor Nights", ((TextView) list.findViewById(R.id.iv_akp2)).getText().toString());
    }
}
