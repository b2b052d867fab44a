/*
 * Wraps one nested TVDetailBean bean in a public field, set by the constructor without a check.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.TVDetailBean;

public class TVDetailPopEvent {
    public TVDetailBean.MovieTVSeriesMyflixerDetailBean4 bean;

    public TVDetailPopEvent(TVDetailBean.MovieTVSeriesMyflixerDetailBean4 bean) {
        this.bean = bean;
    }
}
