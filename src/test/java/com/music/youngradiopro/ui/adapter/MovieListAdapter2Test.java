/*
 * Checks that MovieListAdapter2 clears text left over from an earlier bind when one holder is
 * rebound across series rows. All items are series with videofrom 2. One item has s_update 3 and
 * s_ss_eps 5 and fills the info and badge views. The others have s_update 1 or 4, and after a
 * rebind to one of them the matching view must read empty.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RecentPlayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieListAdapter2Test {

    @Test
    public void recycledSeriesRowsShowNoStaleInfoOrBadgeText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecentPlayBean updated = series("3");
        updated.s_ss_eps = "5";
        MovieListAdapter2 adapter = new MovieListAdapter2(activity, "history");
        // The same updated instance sits at positions 0 and 2, so each check follows a bind that
        // filled the views.
        adapter.setItems(Arrays.asList(updated, series("1"), updated, series("4")));
        RecyclerView list = new RecyclerView(activity);
        // The list is only the inflation parent with a three-span staggered manager attached; no
        // measure or layout is ever run.
        list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Both text views are looked up once before binding, because rebinding reuses the same
        // view objects.
        TextView info = holder.itemView.findViewById(R.id.fl_aPK8);
        TextView badge = holder.itemView.findViewById(R.id.sa_aah2);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Position 1, with s_update 1 and no s_ss_eps, must blank the info text that position 0
        // set.
        assertEquals("", info.getText().toString());
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 3);
        // Position 3, with s_update 4, must blank the badge text that position 2 set.
        assertEquals("", badge.getText().toString());
    }

    /**
     * Builds a series row with videofrom 2, a fixed title and the given s_update; each call
     * returns a new instance.
     */
    private static RecentPlayBean series(String update) {
        RecentPlayBean item = new RecentPlayBean();
        item.title = "Series";
        item.videofrom = 2;
        item.s_update = update;
        return item;
    }
}
