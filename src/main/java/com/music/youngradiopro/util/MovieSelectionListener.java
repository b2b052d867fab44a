/*
 * Callback for search results: reports movie, episode and season clicks and tab changes.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.SearchAllBean;

import java.util.List;

public interface MovieSelectionListener {
    void onMovieClicked(SearchAllBean.SearceAllSearchMovieDetail movieBean, int position);
    /**
     * Gets the chosen episode, its season and episode numbers, a TV-show flag and the full episode
     * list.
     */
    void onEpisodeClicked(SearchAllBean.SearceAllSearchMovieDetail movie, MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode,
                          int seasonNumber, int episodeNumber, boolean isTvShow,
                          List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> allEpisodes);
    void onSeasonClicked(SearchAllBean.SearceAllSearchMovieDetail movie, int seasonNumber, int episodeCount);
    void onTabSelected(int position);
}
