/*
 * Starts SeriesEpisodesActivity through its start method, then sets the screen's season list and
 * current season through static setters and gives its episode adapter one episode. After idling,
 * it taps that row and reads the intent the tap started. That intent must target
 * MoviePlayerActivity and carry, as a string extra, the series id the screen itself holds.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.EpisodeListBean;
import com.music.youngradiopro.data.bean.SeasonListBean;
import com.music.youngradiopro.util.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import apiserver.ApiServer;

/** An episode row of a series opens the movie player with the series' id. */
@RunWith(RobolectricTestRunner.class)
public class SeriesEpisodesActivityTest {

    @Test
    public void episodeRowOpensThePlayerWithItsId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The test does not assume which of these arguments the screen keeps as its series id. It
        // reads the id back through getSeriesId below.
        SeriesEpisodesActivity.start(home, "s9", "Show", 3, "8");
        SeriesEpisodesActivity series = Robolectric.buildActivity(SeriesEpisodesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // the stand-in server has no seasons or episodes: the screen is given one of each as its requests would
        SeasonListBean seasons = new SeasonListBean();
        seasons.data = new SeasonListBean.DataBean();
        // A single default-built season, which setCurrentSeason below makes the screen's current
        // one.
        seasons.data.ssn_list = Collections.singletonList(new SeasonListBean.MovieTVSeriesMyflixerDetailBean4());
        SeriesEpisodesActivity.setSeasonData(series, seasons);
        SeriesEpisodesActivity.setCurrentSeason(series, seasons.data.ssn_list.get(0));
        EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = new EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3();
        // The episode's own id is 5. The assertion below is on the series id, not on this one.
        episode.id = 5;
        SeriesEpisodesActivity.getEpisodeAdapter(series).setEpisodes(Collections.singletonList(episode));
        SeriesEpisodesActivity.getEpisodeAdapter(series).notifyDataSetChanged();
        // The RecyclerView binds the new row on its next layout pass, which idling runs, so
        // findViewHolderForAdapterPosition(0) finds a holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = series.findViewById(R.id.rl_aJG1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The intent started by the tap is recorded on the series activity's shadow, not on
        // home's.
        Intent player = shadowOf(series).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), player.getComponent().getClassName());
        String id = SeriesEpisodesActivity.getSeriesId(series);
        // A non-empty id keeps the equality below from passing on two empty strings.
        assertFalse(id.isEmpty());
        assertEquals(id, player.getStringExtra(ConfigHelper.decryptAes("", "")));
    }
}
