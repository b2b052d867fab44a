/*
 * Wraps a response whose data holds a minfo list of SearchMovieBean.SearchMovieDetailBean2 items.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class MovieScreenBean implements Serializable {
    public MovieScreenBean.MovieOrTVScreenBean1 data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public List<SearchMovieBean.SearchMovieDetailBean2> minfo;

    }

    /**
     * Holds a list of CategoryBean entries. It shares its name with a nested class of
     * MovieOrTVScreenBean but is a distinct type.
     */
    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<CategoryBean> categories;

    }
}
