package com.music.youngradiopro.downservice;

import static org.junit.Assert.assertEquals;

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
        DownloadRecordUpdater.getInstance(RuntimeEnvironment.getApplication()).updateError(info, "none");

        List<DownloadVideoBean> done = MediaListUtils.getDownloadedAudios();
        assertEquals(1, done.size());
        assertEquals("qRow1mp3", done.get(0).getYoutubeId());
        assertEquals("none", done.get(0).error_Analytical_Info);
    }
}
