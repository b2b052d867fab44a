package com.music.youngradiopro.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadItemTest {
    @Test
    public void downloadRecordIsFoundByItsYoutubeIdColumn() {
        LiteOrm orm = LiteOrm.newCascadeInstance(RuntimeEnvironment.getApplication(), "imusic.db");
        DownloadItem audio = new DownloadItem();
        audio.youtubeId = "abc" + "mp3";
        audio.isAudio = true;
        orm.save(audio);
        DownloadItem video = new DownloadItem();
        video.youtubeId = "abc" + "mp4";
        orm.save(video);

        List<DownloadItem> rows = orm.query(QueryBuilder.create(DownloadItem.class).whereIn("youtube_id", "abc" + "mp3"));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isAudio);
    }
}
