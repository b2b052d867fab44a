/*
 * Wraps a data object whose minfo field holds a list of SearchMovieBean.SearchMovieDetailBean2
 * results.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class UijhBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchMovieBean.SearchMovieDetailBean2> minfo;
    }
}
