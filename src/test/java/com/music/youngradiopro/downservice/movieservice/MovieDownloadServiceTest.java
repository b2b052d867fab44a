package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieDownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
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

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
/**
 * A movie download from the point where MediaDownloadHelper hands it to the download service (the steps before stop:
 * ApiHelper.fetchUrlContent sends a header whose name is hidden, and downloadMovie reads a MovieDownloadBean row that
 * the queue, which writes a DownloadBean, never made; the test makes that row).
 */
public class MovieDownloadServiceTest {

    @Test
    public void movieHandedToTheDownloadServiceIsWrittenFromItsM3u8Segments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String host = new ApiServer(new File("stubs/apiserver/catalog.json")).start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("API_HOST", host).putString("DEFAULT_HOST", host).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MovieDownloadBean row = new MovieDownloadBean();
        row.setMovie_id("m1");
        LiteOrmHolder.getInstance().insert(row);

        MediaDownloadHelper.getInstance(app).downloadMovie(app, "Harbor Nights", "m1", "", host + "/media/m1.m3u8");
        Intent task = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, task).create().startCommand(0, 1);

        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(Files.readAllBytes(new File("stubs/apiserver/media/m1-0.ts").toPath()));
        joined.write(Files.readAllBytes(new File("stubs/apiserver/media/m1-1.ts").toPath()));
        File file = new File(((DownloadItem) task.getSerializableExtra(ConfigHelper.decryptAes("", ""))).getDownloadFilePath());
        for (int i = 0; i < 100 && file.length() != joined.size(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(file.toPath()));
    }
}
