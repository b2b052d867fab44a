/*
 * Checks that MovieListAdapter14 shows rl_aII6 again when a holder first bound to a FavoriteBean
 * with videofrom 1 is rebound to one with videofrom 2. Binding positions 0 and 1 into the same
 * holder reproduces recycling without a RecyclerView.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FavoriteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieListAdapter14Test {

    @Test
    public void recycledRowOfAnotherSourceShowsTheBadgeAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FavoriteBean first = new FavoriteBean();
        first.title = "First";
        first.videofrom = 1;
        FavoriteBean second = new FavoriteBean();
        second.title = "Second";
        // The two favorites differ only in title and in videofrom, 1 versus 2, so the badge state
        // after the second bind is tied to videofrom.
        second.videofrom = 2;
        MovieListAdapter14 adapter = new MovieListAdapter14(activity);
        adapter.setData(Arrays.asList(first, second));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // The assertion reads the holder after the second bind, so a visibility left over from
        // position 0 would fail it.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
    }
}
