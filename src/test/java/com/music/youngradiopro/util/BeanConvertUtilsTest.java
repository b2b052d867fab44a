/*
 * Checks how BeanConvertUtils maps between HistoryBean and RecentPlayBean. Old history rows
 * convert into play records that can be merged with recent plays and sorted newest first. An empty
 * input list converts to null, and a converted record maps back to the same history fields.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class BeanConvertUtilsTest {
    /**
     * Fixed field values let each field be compared after conversion; listId is a String on the
     * history row.
     */
    private static HistoryBean oldHistory(String movieId, long time) {
        HistoryBean h = new HistoryBean();
        h.movieId = movieId;
        // The string "12" must come out as the number 12L in the converted record.
        h.listId = "12";
        h.savedate = new Date(time);
        h.playProgress = 30;
        h.totalPlayProgress = 60;
        h.videofrom = 2;
        return h;
    }

    @Test
    public void oldHistoryJoinsTheRecentPlaysNewestFirst() {
        RecentPlayBean recent = new RecentPlayBean();
        recent.movieId = "r1";
        // A savedate of 2000 ms against the history row's 3000 ms makes the history entry the
        // newer one, so it must sort first.
        recent.savedate = new Date(2000);
        ArrayList<RecentPlayBean> all = new ArrayList<>();
        all.add(recent);
        all.addAll(BeanConvertUtils.toPlayRecordList(new ArrayList<>(Collections.singletonList(oldHistory("h1", 3000)))));

        BeanConvertUtils.sortPlayRecordsBySaveDate(all);

        assertEquals("h1", all.get(0).movieId);
        assertEquals(12L, all.get(0).listId);
        assertEquals(2, all.get(0).videofrom);
        assertEquals("r1", all.get(1).movieId);
        // An empty input yields null, not an empty list.
        assertNull(BeanConvertUtils.toPlayRecordList(new ArrayList<>()));
    }

    @Test
    public void aConvertedEntryGoesBackAsTheSameOldHistoryRowForDeletion() {
        HistoryBean h = oldHistory("h1", 3000);
        RecentPlayBean shown = BeanConvertUtils.toPlayRecordList(new ArrayList<>(Collections.singletonList(h))).get(0);

        // Converting back must keep movieId, listId, savedate and playProgress, so the original
        // history row can be matched again.
        HistoryBean back = BeanConvertUtils.toHistoryRecord(shown);

        assertEquals(h.movieId, back.movieId);
        assertEquals(h.listId, back.listId);
        assertEquals(h.savedate, back.savedate);
        assertEquals(h.playProgress, back.playProgress);
    }
}
