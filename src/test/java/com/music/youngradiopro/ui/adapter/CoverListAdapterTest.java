/*
 * Checks CoverListAdapter together with the extra rows that BaseQuickAdapter adds: a header, an
 * empty view and a load-more row. Each test builds beans with cover, hands the adapter to a
 * RecyclerView that show lays out, and then asserts item counts, view types, bound text and click
 * results. The first test checks that a click on a row below a header reaches the listener with a
 * position that getItem maps back to the right data item. The second test follows one adapter as
 * its list goes from empty, to filled, to finished loading.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PlaylistCoverBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoverListAdapterTest {
    /**
     * Fills in only the two fields the cover row binds, the name and the play count string.
     */
    private static PlaylistCoverBean cover(String name, String plays) {
        PlaylistCoverBean bean = new PlaylistCoverBean();
        bean.name = name;
        bean.play_cnts = plays;
        return bean;
    }

    /**
     * Nothing else lays out a list that is not attached to a window. Without this explicit measure
     * and layout no rows would be created, and getChildAt would return null. A height of 2000
     * pixels leaves room for every row these tests create.
     */
    private static RecyclerView show(BaseQuickAdapter adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void rowsUnderAHeaderShowTheirCoverAndAClickGivesTheDataPosition() {
        CoverListAdapter adapter = new CoverListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(cover("Top 50", "12k"), cover("Chill", "3k"))));
        adapter.addHeaderView(new TextView(RuntimeEnvironment.getApplication()));
        final Object[] clicked = new Object[1];
        adapter.setOnItemClickListener((a, v, position) -> clicked[0] = a.getItem(position));
        RecyclerView list = show(adapter);

        // One header plus two covers gives a count of 3.
        assertEquals(3, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.HEADER_VIEW, adapter.getItemViewType(0));
        // Adapter position 2 holds the second cover, because the header takes position 0.
        assertEquals(0, adapter.getItemViewType(2));
        // Child 2 is the third laid-out row, which is the "Chill" cover after the header and "Top
        // 50".
        View row = list.getChildAt(2);
        assertEquals("Chill", ((TextView) row.findViewById(R.id.fl_aii5)).getText().toString());
        assertEquals("3k", ((TextView) row.findViewById(R.id.sp_aNH4)).getText().toString());
        row.performClick();
        // getItem(position) must return data item 1. So the listener gets the data index, adapter
        // position 2 minus one header, and not the adapter position.
        assertSame(adapter.getData().get(1), clicked[0]);
    }

    @Test
    public void emptyListShowsOnlyTheEmptyViewAndTheLoadMoreRowAsksOnceUntilTheEnd() {
        CoverListAdapter adapter = new CoverListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        adapter.setEmptyView(new TextView(RuntimeEnvironment.getApplication()));
        final int[] asked = new int[1];
        RecyclerView list = show(adapter);
        // The listener is registered after the first layout. That way the empty list cannot
        // trigger it.
        adapter.setOnLoadMoreListener(() -> asked[0]++, list);
        // With no data, the empty view is the only row, so the count is 1.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        adapter.setData(new ArrayList<>(Arrays.asList(cover("Top 50", "12k"))));
        // The new data must be laid out again before its rows, including the load-more row, are
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(2, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.LOADING_VIEW, adapter.getItemViewType(1));
        // Binding the load-more row asked for more exactly once.
        assertEquals(1, asked[0]);

        adapter.loadMoreEnd();
        // After loadMoreEnd the count falls from 2 to 1, so no trailing row is left below the
        // single cover.
        assertEquals(1, adapter.getItemCount());
    }
}
