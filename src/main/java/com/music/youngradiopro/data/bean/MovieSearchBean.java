/*
 * Wraps a search response whose data holds mtt_list, a list of
 * SearchMovieBean.SearchMovieDetailBean2 items.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieSearchBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchMovieBean.SearchMovieDetailBean2> mtt_list;
    }

    /**
     * Extends the SearchAllBean type of the same name without adding members.
     */
    public static class SearceAllSearchMovieDetail extends SearchAllBean.SearceAllSearchMovieDetail {
    }

    /**
     * An empty nested type, distinct from the SearchMovieBean.SearchMovieDetailBean2 that mtt_list
     * uses.
     */
    public static class SearchMovieDetailBean2 implements Serializable {
    }
}
