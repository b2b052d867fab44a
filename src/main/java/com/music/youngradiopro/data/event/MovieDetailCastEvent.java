/*
 * Wraps one nested Movies20Bean from MovieListBean in a public field set by the constructor, with
 * no copy or check.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;

public class MovieDetailCastEvent {
    public MovieListBean.DataBeanX.DataBean.Movies20Bean bean;

    public MovieDetailCastEvent(MovieListBean.DataBeanX.DataBean.Movies20Bean bean) {
        this.bean = bean;
    }
}
