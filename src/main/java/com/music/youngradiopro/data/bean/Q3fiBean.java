package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Q3fiBean implements Serializable {
    public String data;

    public static class SearceAllPlayListBean implements Serializable {
    }

    public static class SearceAllSearchMovieDetail implements Serializable {
    }

    public static class SearceAllSearchYoutubeBean implements Serializable {
    }

    public static class SearchMovieDetailBean1 implements Serializable {
    }
}
