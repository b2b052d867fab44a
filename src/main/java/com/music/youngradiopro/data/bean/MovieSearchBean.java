package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieSearchBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchMovieBean.SearchMovieDetailBean2> mtt_list;
    }

    public static class SearceAllSearchMovieDetail extends SearchAllBean.SearceAllSearchMovieDetail {
        public String eps_list;
        public String country;
        public String stars;
        public String gif;
        public String tags;
    }

    public static class SearchMovieDetailBean2 implements Serializable {
    }
}
