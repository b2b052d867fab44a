/*
 * Pairs one MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 entry with an isPlaying flag that
 * starts false.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayingEpisodeBean implements Serializable {

    public MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 num;
    public boolean isPlaying;
}
