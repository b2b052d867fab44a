/*
 * Checks that EpisodeAdapter5 inflates a row and binds the title of the one episode it is given.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SeriesDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EpisodeAdapter5Test {
    @Test
    public void firstEpisodeRowShowsItsTitle() {
        // The second argument is passed as it stands. This test does not depend on what it means.
        EpisodeAdapter5 adapter = new EpisodeAdapter5(RuntimeEnvironment.getApplication(), "12");
        SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = new SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3();
        episode.id = 3;
        episode.title = "Episode 1";
        adapter.setEpisodes(Collections.singletonList(episode));

        // A null convertView and a bare FrameLayout parent make getView inflate a new row.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Episode 1", ((TextView) row.findViewById(R.id.iv_aht2)).getText().toString());
    }
}
