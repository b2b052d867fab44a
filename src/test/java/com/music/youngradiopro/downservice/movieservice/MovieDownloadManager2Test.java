/*
 * Checks two parts of the play-history store. deleteMixedItems must remove both a RecentPlayBean
 * kept by MovieDownloadManager2 and a HistoryBean kept by MovieDownloadManager. Saving a recent
 * entry again for the same movie id must keep a single row with the earlier progress. Rows are
 * read back through each manager's find-by-movie-id method.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.util.BeanConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieDownloadManager2Test {
    @Test
    public void deletingFromThePlayHistoryRemovesTheRecentPlayAndTheOldHistoryRow() {
        RecentPlayBean recent = new RecentPlayBean();
        recent.movieId = "del-r";
        MovieDownloadManager2.getInstance().saveRecent(recent, false, false, "0");
        HistoryBean old = new HistoryBean();
        old.movieId = "del-h";
        old.listId = "7";
        old.videofrom = 2;
        MovieDownloadManager.getInstance().saveHistory(old, false, false, "2");

        ArrayList<RecentPlayBean> shown = new ArrayList<>();
        shown.add(MovieDownloadManager2.getInstance().findRecentByMovieId("del-r"));
        ArrayList<HistoryBean> oldRows = new ArrayList<>();
        oldRows.add(MovieDownloadManager.getInstance().findHistoryByMovieId("del-h"));
        ArrayList<HistoryBean> others = new ArrayList<>();
        // The old history row goes through toPlayRecordList and back through toHistoryRecord, so
        // the delete must still match the stored row after that round trip.
        others.add(BeanConvertUtils.toHistoryRecord(BeanConvertUtils.toPlayRecordList(oldRows).get(0)));
        MovieDownloadManager2.getInstance().deleteMixedItems(shown, others);

        // Both lookups returning null shows each item was deleted from its own store.
        assertNull(MovieDownloadManager2.getInstance().findRecentByMovieId("del-r"));
        assertNull(MovieDownloadManager.getInstance().findHistoryByMovieId("del-h"));
    }

    @Test
    public void replayingAMovieKeepsOneRecentRowWithItsEarlierProgress() {
        RecentPlayBean first = new RecentPlayBean();
        first.movieId = "replay";
        first.playProgress = 50;
        MovieDownloadManager2.getInstance().saveRecent(first, false, false, "0");
        RecentPlayBean again = new RecentPlayBean();
        again.movieId = "replay";
        // The second save carries no progress of its own; the assertions require the stored row to
        // keep 50 from the first save rather than the new bean's value.
        MovieDownloadManager2.getInstance().saveRecent(again, false, false, "0");

        int rows = 0;
        // Counts by movie id over all recent items, since findRecentByMovieId alone would not
        // reveal a duplicate row.
        for (RecentPlayBean r : MovieDownloadManager2.getInstance().getRecentItems()) {
            if ("replay".equals(r.movieId)) rows++;
        }
        assertEquals(1, rows);
        RecentPlayBean stored = MovieDownloadManager2.getInstance().findRecentByMovieId("replay");
        assertNotNull(stored);
        assertEquals(50, stored.playProgress);
    }
}
