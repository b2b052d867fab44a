/*
 * Checks that saving a SearchHistory whose text is already stored replaces that row rather than
 * adding one, keeping the later insert time. It also checks that deleting the found row leaves the
 * table empty. It works on the app's imusic.db through a LiteOrm cascade instance.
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
public class SearchHistoryTest {
    @Test
    public void searchingAWordAgainReplacesItsRowAndDeleteRemovesIt() {
        LiteOrm orm = LiteOrm.newCascadeInstance(RuntimeEnvironment.getApplication(), "imusic.db");
        SearchHistory first = new SearchHistory();
        first.setText("rock");
        first.setInsertTime(1);
        orm.save(first);
        SearchHistory again = new SearchHistory();
        again.setText("rock");
        again.setInsertTime(2);
        // Same text with a later time: the assertions below require this save to replace the first
        // row, not sit beside it.
        orm.save(again);

        List<SearchHistory> rows = orm.query(QueryBuilder.create(SearchHistory.class).whereEquals("text", "rock"));
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getInsertTime());

        orm.delete(rows.get(0));
        // An empty table after one delete shows no second rock row, nor any other row, was left
        // behind.
        assertTrue(orm.query(SearchHistory.class).isEmpty());
    }
}
