/*
 * Pairs a SeriesDetailBean season entry, not SeasonListBean's same-named class, with an isPlaying
 * flag.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SeasonItemBean implements Serializable {
    public SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 num;
    public boolean isPlaying;
}
