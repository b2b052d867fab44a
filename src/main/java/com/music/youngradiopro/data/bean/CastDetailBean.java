/*
 * Serializable wrapper whose DataBean bundles a scover string, a cast_info list of
 * MovieListBean.DataBeanX.DataBean.Movies20Bean items and a MovieFilterBean.MovieOrTVScreenBean2
 * filter. Each getter returns the stored reference, which is null when the field was never set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CastDetailBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String scover;
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> cast_info;
        public MovieFilterBean.MovieOrTVScreenBean2 filter;

        public String getScover() {
            return scover;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getCast_info() {
            return cast_info;
        }

        public MovieFilterBean.MovieOrTVScreenBean2 getFilter() {
            return filter;
        }
    }
}
