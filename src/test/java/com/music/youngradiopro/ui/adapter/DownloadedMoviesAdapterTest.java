/*
 * Checks that DownloadedMoviesAdapter clears the episode text when one view holder is reused. The
 * holder is first bound to a movie entry, which fills the episode field, and then to a series
 * entry whose update flag is "0". The episode field must then be empty. If a bind path leaves the
 * field alone, the earlier text would stay visible.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HistoryEntryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadedMoviesAdapterTest {
    @Test
    public void recycledRowOfASeriesWithoutUpdateShowsNoEpisodeText() {
        // A full Activity is used as the context for the adapter and the list.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryEntryBean movie = new HistoryEntryBean();
        movie.title = "Movie";
        movie.videofrom = 1;
        movie.s_update = "1";
        movie.s_quality = "HD";
        HistoryEntryBean series = new HistoryEntryBean();
        series.title = "Series";
        series.videofrom = 2;
        // The series has s_update "0" and no quality value, unlike the movie, which has "1" and
        // "HD".
        series.s_update = "0";
        DownloadedMoviesAdapter adapter = new DownloadedMoviesAdapter(activity);
        adapter.setData(Arrays.asList(movie, series));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        // One holder is created and then bound twice, the way RecyclerView reuses a row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        TextView episode = holder.itemView.findViewById(R.id.fl_aPK8);
        // The first bind must put some episode text in the field, or the later empty check would
        // prove nothing.
        assertEquals(false, episode.getText().toString().isEmpty());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Series", ((TextView) holder.itemView.findViewById(R.id.iv_aht2)).getText().toString());
        // The title shows that the second bind did run, so the empty episode text comes from the
        // series entry.
        assertEquals("", episode.getText().toString());
    }
}
