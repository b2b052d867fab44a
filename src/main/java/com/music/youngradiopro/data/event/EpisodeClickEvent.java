/*
 * Serializable event for a clicked episode: the chosen bean, the full episode list, the media
 * type, the current title and the position. The empty constructor leaves every field at its
 * default.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3;

import java.io.Serializable;
import java.util.List;

public class EpisodeClickEvent implements Serializable {
    public MovieTVSeriesMyflixerDetailEPSBeanNew3 bean;
    public List<MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes;
    public String mediaType;
    public String currentTitle;
    /**
     * position is stored as given. The constructor does not check it against the size of episodes.
     */
    public int position;

    public EpisodeClickEvent() {
    }

    public EpisodeClickEvent(MovieTVSeriesMyflixerDetailEPSBeanNew3 bean, List<MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, String mediaType, String currentTitle, int position) {
        this.bean = bean;
        this.episodes = episodes;
        this.mediaType = mediaType;
        this.currentTitle = currentTitle;
        this.position = position;
    }
}
