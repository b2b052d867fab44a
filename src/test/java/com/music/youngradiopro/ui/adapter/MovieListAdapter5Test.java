/*
 * Checks that MovieListAdapter5 hides sp_aBl7 for a movie whose rate is never set. A single holder
 * is bound once, so no recycling is involved.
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MovieListAdapter5Test {

    @Test
    public void aMovieWithoutARateBindsWithItsRatingHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MovieListBean.DataBeanX.DataBean.Movies20Bean movie = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
        movie.title = "Unrated";
        // m_type_2 is "movie" and rate stays at its default, so the hidden rating can only follow
        // from the missing rate.
        movie.m_type_2 = "movie";
        MovieListAdapter5 adapter = new MovieListAdapter5(activity, "collection");
        // setData takes eleven arguments here; beyond the list, only "1", "l1" and "collection"
        // are non-empty.
        adapter.setData(Collections.singletonList(movie), "", "1", "l1", "", "", "", "", "", "", "collection");

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // GONE rather than INVISIBLE is expected, so the hidden rating must also take up no space.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.sp_aBl7).getVisibility());
    }
}
