/*
 * Covers two MediaListUtils helpers: sortMovieBeans, which orders download rows by whether and how
 * recently their file was modified, and loadValidMediaBeans, which reads DownloadVideoBean rows
 * saved through LiteOrmHolder and keeps only those whose file exists. A TemporaryFolder rule
 * supplies the real files whose presence and timestamps drive both.
 */
package com.music.youngradiopro.mvc.presenter;

import static org.junit.Assert.assertEquals;


import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaListUtilsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Builds a bare DownloadBean with only the id the assertions read and the path the sort looks
     * at.
     */
    private DownloadBean download(String movieId, String path) {
        DownloadBean b = new DownloadBean();
        b.movie_id = movieId;
        b.address = path;
        return b;
    }

    @Test
    public void unfinishedDownloadsComeFirstThenFilesNewestFirst() throws Exception {
        File older = dir.newFile("older.mp4");
        File newer = dir.newFile("newer.mp4");
        // Explicit times, because two files made back to back can share a modification time, and
        // then their order would not be fixed.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        // The input order a, b, c, d mixes rows with files and rows with a null or an empty
        // address.
        List<DownloadBean> items = new ArrayList<>(Arrays.asList(download("a", older.getPath()),
                download("b", null), download("c", newer.getPath()), download("d", "")));

        MediaListUtils.sortMovieBeans(items);

        // Expected order d, b, c, a: rows without a file lead, the empty address ahead of the null
        // one, then the file at 2,000,000 ms before the one at 1,000,000 ms.
        assertEquals("d", items.get(0).movie_id);
        assertEquals("b", items.get(1).movie_id);
        assertEquals("c", items.get(2).movie_id);
        assertEquals("a", items.get(3).movie_id);
    }

    @Test
    public void aDownloadSurvivesAnEarlierCopyWhoseFileIsGone() throws Exception {
        DownloadVideoBean gone = new DownloadVideoBean();
        gone.setYoutubeId("aRiver01mp3");
        // Only a path: this file is never created, unlike kept's, which newFile makes.
        gone.address = new File(dir.getRoot(), "gone.mp3").getPath();
        // Both rows share youtubeId and downStatus, so whether the file exists is the only
        // difference between them.
        gone.downStatus = 8;
        DownloadVideoBean kept = new DownloadVideoBean();
        kept.setYoutubeId("aRiver01mp3");
        kept.address = dir.newFile("kept.mp3").getPath();
        kept.downStatus = 8;
        // gone is inserted first, ahead of the row that should survive.
        LiteOrmHolder.getInstance().insert(gone);
        LiteOrmHolder.getInstance().insert(kept);

        List<DownloadVideoBean> items = MediaListUtils.loadValidMediaBeans();

        assertEquals(1, items.size());
        assertEquals(kept.address, items.get(0).address);
    }
}
