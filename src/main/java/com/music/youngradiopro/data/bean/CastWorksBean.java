/*
 * Models a response whose data object carries two lists, cast_movie and cast_tvshow, both typed as
 * MovieListBean's Movies20Bean entry, so code that renders one such entry can take items from
 * either list unchanged.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CastWorksBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> cast_movie;
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> cast_tvshow;

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getCast_movie() {
            return cast_movie;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getCast_tvshow() {
            return cast_tvshow;
        }
    }
}
