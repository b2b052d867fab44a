/*
 * Parses a screening response whose data holds a minfo list of
 * SearchMovieBean.SearchMovieDetailBean2 items and a filter object. That object groups
 * FilterItemBean options under five keys: genre, pub, orderby, type and country.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieOrTVScreenBean implements Serializable {
    public MovieOrTVScreenBean.MovieOrTVScreenBean1 data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public List<SearchMovieBean.SearchMovieDetailBean2> minfo;

        /**
         * filter points to the nested MovieOrTVScreenBean2 declared below in this class.
         */
        public MovieOrTVScreenBean.MovieOrTVScreenBean2 filter;
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<FilterItemBean> genre;
        public List<FilterItemBean> pub;
        public List<FilterItemBean> orderby;
        public List<FilterItemBean> type;
        public List<FilterItemBean> country;
    }
}
