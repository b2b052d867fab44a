/*
 * Checks that SearchListAdapter hides rl_aII6 when a holder that showed it is rebound to another
 * kind of result. Position 0 has an empty m_type_2, and its bind makes the view visible. Position
 * 1 has m_type_2 "2" and ss_eps "12", and rebinding the same holder to it must set the view to
 * GONE.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.SearchAllBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchListAdapterTest {

    @Test
    public void rowRecycledFromAFlaggedTypeToAnotherTypeHidesTheNewFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchAllBean.SearceAllSearchMovieDetail flagged = new SearchAllBean.SearceAllSearchMovieDetail();
        flagged.m_type_2 = "";
        SearchAllBean.SearceAllSearchMovieDetail series = new SearchAllBean.SearceAllSearchMovieDetail();
        series.m_type_2 = "2";
        series.ss_eps = "12";
        SearchListAdapter adapter = new SearchListAdapter(activity);
        // The two results are passed with false as the second argument.
        adapter.setItems(Arrays.asList(flagged, series), false);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // This first bind sets the visible state that the reused holder carries into the next
        // bind.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        // The view enters this bind VISIBLE, so GONE can only come from the second bind setting
        // it.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
    }
}
