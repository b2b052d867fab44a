/*
 * Checks that MovieAdapter shows the rating row again when a holder moves from an unrated movie to
 * a rated one. The same holder is bound to position 0 and then position 1. After the second bind,
 * rl_aII6 must be visible.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieHomeListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieAdapterTest {

    @Test
    public void recycledRowShowsTheRatingOfARatedMovie() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MovieHomeListBean.MovieHomeBean2 unrated = new MovieHomeListBean.MovieHomeBean2();
        MovieHomeListBean.MovieHomeBean2 rated = new MovieHomeListBean.MovieHomeBean2();
        // Only the second movie has a rate. The first leaves the field unset.
        rated.rate = "7.5";
        MovieAdapter adapter = new MovieAdapter(activity);
        adapter.setMovies(Arrays.asList(unrated, rated));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // The second bind reuses the holder that the unrated movie bound first, which is where any
        // leftover hidden state would come from.
        adapter.onBindViewHolder(holder, 1);

        // The rated bind must make rl_aII6 visible again, whatever the first bind did to it.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
    }
}
