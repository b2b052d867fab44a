/*
 * Event that pairs one movie episode detail object with an int position; both fields are public
 * and set by the constructor.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.MovieDetailBean;

public class EpisodeEvent {
    public MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 episode;
    public int position;

    public EpisodeEvent(MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 episode, int position) {
        this.episode = episode;
        this.position = position;
    }

}
