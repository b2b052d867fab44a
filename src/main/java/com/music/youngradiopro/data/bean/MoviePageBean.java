/*
 * Holds one page of movie entries as a list of MovieListBean's Movies20Bean. getData returns that
 * list itself, or null if it was never set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MoviePageBean implements Serializable {
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;

    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }
}
