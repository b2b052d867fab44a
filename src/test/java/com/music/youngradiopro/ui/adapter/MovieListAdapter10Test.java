/*
 * Checks that a MovieListAdapter10 row reused for a rated movie after an unrated one shows its
 * rating view again. One holder is bound to position 0 and then to position 1, which mimics
 * RecyclerView recycling. Any visibility the first bind hid would then carry over.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieListAdapter10Test {

    @Test
    public void recycledRowOfARatedMovieShowsItsRating() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MovieListBean.DataBeanX.DataBean.Movies20Bean unrated = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
        unrated.title = "Unrated";
        MovieListBean.DataBeanX.DataBean.Movies20Bean rated = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
        rated.title = "Rated";
        rated.rate = "7.5";
        MovieListAdapter10 adapter = new MovieListAdapter10(activity, "c1", "Cast");
        // The adapter receives only the two movies; the four trailing strings are all empty.
        adapter.updateMovies(Arrays.asList(unrated, rated), "", "", "", "");

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // Rebinding the same holder is the recycling case: position 1 carries rate 7.5, while
        // position 0 never had a rate set.
        adapter.onBindViewHolder(holder, 1);
        // rl_aII6 must be made VISIBLE again by the second bind after the unrated bind may have
        // hidden it.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
    }
}
