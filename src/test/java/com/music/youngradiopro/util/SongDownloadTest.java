/*
 * Runs UIHelper.downloadFile against a local ApiServer serving a JSON catalog, then checks two
 * results. One is the row in MediaListUtils' not-downloaded list; the other is the intent started
 * for DownloadService. A song whose media the catalog lists must give a row of type 2 and a
 * DownloadInfo pointing at that media under the app's downloads folder. An id with no link must
 * give type 5 and keep its title.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

/** A song downloaded from its menu (UIHelper.downloadFile): its link comes from the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SongDownloadTest {

    /**
     * Serves the given catalog, then builds a fresh activity to run the download from.
     */
    private Activity startWithServer(File catalog) throws Exception {
        StartTour.serve(new ApiServer(catalog));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 80 times, 250 ms apart, about 20 seconds, running main-looper tasks each round.
     * It stops once the row for this id exists with the wanted type, and returns the last row
     * seen, which may be null or of another type.
     */
    private static DownloadVideoBean waitForRow(String youtubeId, int type) throws Exception {
        DownloadVideoBean row = null;
        for (int i = 0; i < 80 && (row == null || row.type != type); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(250);
            for (DownloadVideoBean b : MediaListUtils.getNotDownloadedItems()) {
                if (youtubeId.equals(b.getYoutubeId())) row = b;
            }
        }
        return row;
    }

    @Test
    public void songLinkIsHandedToTheDownloadServiceWithAFileInTheDownloadFolder() throws Exception {
        // External storage is marked mounted so that a downloads folder is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File catalog = File.createTempFile("catalog", ".json");
        // the id's suffix is a hidden string (empty here), so the app sends the id less its last three characters
        Files.write(catalog.toPath(), ("{\"songs\": [{\"id\": \"1\", \"yid\": \"aRive\", \"name\": \"River Song\","
                + " \"media\": \"/media/aRiver01.wav\"}], \"playlists\": []}").getBytes());
        Activity activity = startWithServer(catalog);

        assertTrue(UIHelper.downloadFile(activity, "aRiver01", "River Song", null, 0, ""));

        // The row and the service start arrive asynchronously, so both are awaited rather than
        // read at once.
        DownloadVideoBean row = waitForRow("aRiver01", 2);
        assertEquals(2, row.type);
        // The service start can lag the row, so up to 40 more polls of 250 ms follow while none is
        // recorded yet.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // The DownloadInfo arrives as a Serializable extra on the service intent.
        DownloadInfo info = (DownloadInfo) started.getSerializableExtra("");
        // The expected URL is the stored API_HOST preference followed by the media path from the
        // catalog.
        assertEquals(PreferenceManager.getDefaultSharedPreferences(activity).getString("API_HOST", "") + "/media/aRiver01.wav", info.url);
        assertTrue(info.path.startsWith(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()));
        // The download path must already exist on disk as a directory.
        assertTrue(new File(info.path).isDirectory());
        // Deleting the row and recalculating DownloadManager2's active downloads keeps this
        // download from affecting later tests.
        LiteOrmHolder.getInstance().delete(row);
        DownloadManager2.getInstance().recalculateActive();
    }

    @Test
    public void songWithoutALinkFromTheServerIsShownFailedInTheDownloadList() throws Exception {
        // The id requested below is expected to have no link in this catalog.
        Activity activity = startWithServer(StartTour.CATALOG);

        assertTrue(UIHelper.downloadFile(activity, "zzNoLink9", "Lost Song", null, 0, ""));

        // The row must end with type 5 and keep the title passed in as its file name.
        DownloadVideoBean row = waitForRow("zzNoLink9", 5);
        assertEquals(5, row.type);
        assertEquals("Lost Song", row.fileName);
    }
}
