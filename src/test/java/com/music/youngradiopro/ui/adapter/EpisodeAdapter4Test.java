/*
 * Checks EpisodeAdapter4, a list adapter for season entries. It starts with no rows, and after
 * setEpisodes each row shows the title of its season. The second getView call passes back the
 * first row as its convertView, so the test also covers reuse of a row.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SeasonListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EpisodeAdapter4Test {
    @Test
    public void seasonRowsShowTheirTitlesAndAnEmptyAdapterHasNoRows() {
        EpisodeAdapter4 adapter = new EpisodeAdapter4(RuntimeEnvironment.getApplication());
        // A new adapter reports zero rows before any data is set.
        assertEquals(0, adapter.getCount());
        SeasonListBean.MovieTVSeriesMyflixerDetailBean4 first = new SeasonListBean.MovieTVSeriesMyflixerDetailBean4();
        first.title = "Season 1";
        SeasonListBean.MovieTVSeriesMyflixerDetailBean4 second = new SeasonListBean.MovieTVSeriesMyflixerDetailBean4();
        second.title = "Season 2";
        adapter.setEpisodes(Arrays.asList(first, second));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);
        assertEquals("Season 1", ((TextView) row.findViewById(R.id.iv_aPL8)).getText().toString());
        // The existing row goes back in as convertView. So the title must be set again for
        // position 1 and not left as "Season 1".
        assertEquals("Season 2", ((TextView) adapter.getView(1, row, parent).findViewById(R.id.iv_aPL8)).getText().toString());
    }
}
