/*
 * Event carrying one public movie list entry, set by the constructor.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.MovieListBean;

public class MovieDetailEvent {
    public MovieListBean.DataBeanX.DataBean.Movies20Bean movie;

    public MovieDetailEvent(MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {
        this.movie = movie;
    }

}
