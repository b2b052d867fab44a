/*
 * Wraps a single movie list entry as a public event payload, set at construction.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.MovieListBean;

public class MovieEvent {
    public MovieListBean.DataBeanX.DataBean.Movies20Bean movie;

    public MovieEvent(MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {
        this.movie = movie;
    }

}
