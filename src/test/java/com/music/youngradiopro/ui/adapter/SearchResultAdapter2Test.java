/*
 * Checks two behaviours of SearchResultAdapter2. With one movie in a three-column grid, a real
 * measure and layout yields a second child after the result, and clicking that child starts
 * nothing. A holder created for view type 1 and rebound from a data_type 1 item to a data_type 2
 * item must hide rl_aII6 again.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.SearchMovieBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchResultAdapter2Test {

    @Test
    public void theFillerAfterTheResultsIsABlankCellThatOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchMovieBean.SearchMovieDetailBean2 movie = new SearchMovieBean.SearchMovieDetailBean2();
        movie.id = "m1";
        movie.title = "Movie";
        movie.data_type = 1;
        SearchResultAdapter2 adapter = new SearchResultAdapter2(activity);
        adapter.setItems(Collections.singletonList(movie));
        RecyclerView list = new RecyclerView(activity);
        // Three columns in a 480 by 2000 pixel area leave room for both children, so getChildCount
        // counts every laid-out item.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // Two children for one result: the result plus the filler cell the adapter appends.
        assertEquals(2, list.getChildCount());
        // Child 1 is the filler; clicking it must queue no activity launch.
        list.getChildAt(1).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowRecycledFromAMovieToASeriesHidesTheTagLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchMovieBean.SearchMovieDetailBean2 movie = new SearchMovieBean.SearchMovieDetailBean2();
        movie.data_type = 1;
        SearchMovieBean.SearchMovieDetailBean2 series = new SearchMovieBean.SearchMovieDetailBean2();
        series.data_type = 2;
        SearchResultAdapter2 adapter = new SearchResultAdapter2(activity);
        adapter.setItems(Arrays.asList(movie, series));

        // View type 1 is passed directly, so both binds share one layout.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(holder, 0);
        // The movie bind, data_type 1, must make rl_aII6 visible before the rebind.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        // The series bind, data_type 2, must set GONE over the visible state left by the movie.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
    }
}
