/*
 * Checks that a DownloadVideoBean saved through LiteOrm into imusic.db is found again by its
 * youtube_id column. Two rows are saved, an audio one and a plain one, with ids that differ only
 * in their suffix. The query must return just the audio row.
 */
package com.music.youngradiopro.data.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadItemTest {
    @Test
    public void downloadRecordIsFoundByItsYoutubeIdColumn() {
        LiteOrm orm = LiteOrm.newCascadeInstance(RuntimeEnvironment.getApplication(), "imusic.db");
        DownloadVideoBean audio = new DownloadVideoBean();
        // Ids abcmp3 and abcmp4 share the prefix, so the whereIn match must be exact to return one
        // row.
        audio.setYoutubeId("abc" + "mp3");
        audio.isAudio = true;
        orm.save(audio);
        DownloadVideoBean video = new DownloadVideoBean();
        video.setYoutubeId("abc" + "mp4");
        orm.save(video);

        List<DownloadVideoBean> rows = orm.query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", "abc" + "mp3"));
        // One row with isAudio set shows the query picked the mp3 row rather than the mp4 one.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).isAudio);
    }
}
