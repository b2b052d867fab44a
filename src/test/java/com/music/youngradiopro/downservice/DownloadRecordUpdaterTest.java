/*
 * Checks that DownloadRecordUpdater finds a download row written through LiteOrmHolder by its
 * youtube_id and updates it. updateError stores the error text, and updateStatus copies the status
 * from a DownloadInfo into downStatus. The first test also checks that
 * MediaListUtils.getDownloadedAudios lists the updated audio row. That row's address is a real
 * temporary file.
 */
package com.music.youngradiopro.downservice;

import static org.junit.Assert.assertEquals;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** The service finds the row the download queue wrote (by its youtube_id) and a finished song is listed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRecordUpdaterTest {

    @Test
    public void finishedSongIsFoundByTheServiceAndListedAsDownloaded() throws Exception {
        // A real temporary file gives the row an address that exists on disk.
        File song = File.createTempFile("song", ".mp3");
        DownloadVideoBean queued = new DownloadVideoBean();
        queued.setYoutubeId("qRow1mp3");
        queued.setAddress(song.getPath());
        queued.isAudio = true;
        queued.type = 2;
        LiteOrmHolder.getInstance().insert(queued);

        DownloadInfo info = new DownloadInfo();
        info.youtubeId = "qRow1mp3";
        info.status = 8;
        // updateError gets status 8 and the text none; the test then reads the text back from the
        // listed row.
        DownloadRecordUpdater.getInstance(RuntimeEnvironment.getApplication()).updateError(info, "none");

        List<DownloadVideoBean> done = MediaListUtils.getDownloadedAudios();
        // Exactly one downloaded audio means the list holds only this row, so the test relies on
        // the database holding no other audio rows at its start.
        assertEquals(1, done.size());
        assertEquals("qRow1mp3", done.get(0).getYoutubeId());
        assertEquals("none", done.get(0).error_Analytical_Info);
    }

    @Test
    public void statusChangeUpdatesTheRecord() {
        DownloadVideoBean queued = new DownloadVideoBean();
        queued.setYoutubeId("qRow2mp3");
        LiteOrmHolder.getInstance().insert(queued);

        DownloadInfo info = new DownloadInfo();
        info.youtubeId = "qRow2mp3";
        info.status = 8;
        // updateStatus must find the row by youtubeId and write info.status into downStatus, as
        // the query below checks with the value 8.
        DownloadRecordUpdater.getInstance(RuntimeEnvironment.getApplication()).updateStatus(info);

        List<DownloadVideoBean> rows = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", "qRow2mp3"));
        assertEquals(1, rows.size());
        // Exactly one row with the new status shows the update changed the existing row instead of
        // inserting another.
        assertEquals(8, rows.get(0).downStatus);
    }
}
