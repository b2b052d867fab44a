/*
 * Serializable event carrying a SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 season and an
 * int type, both required by its only constructor.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.SeriesDetailBean;

import java.io.Serializable;

public class SeasonChangedEvent implements Serializable {
    public SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 season;
    public int type;

    public SeasonChangedEvent(SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 season, int type) {
        this.season = season;
        this.type = type;
    }
}
