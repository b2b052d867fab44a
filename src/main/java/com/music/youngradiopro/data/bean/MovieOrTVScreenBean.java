package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieOrTVScreenBean implements Serializable {
    public MovieOrTVScreenBean.MovieOrTVScreenBean1 data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public List<SearchMovieBean.SearchMovieDetailBean2> minfo;

        public MovieOrTVScreenBean.MovieOrTVScreenBean2 filter;
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<TagBean> genre;
        public List<TagBean> pub;
        public List<TitleItemBean> orderby;
        public List<TitleItemBean> type;
        public List<TagBean> country;
    }
}
