package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchResultBean implements Serializable {
    public String data;

    public static class SearceAllSearchMovieDetail implements Serializable {
    }

    public static class SearchMovieDetailBean2 implements Serializable {
    }

    public static class ZInfoBean implements Serializable {
    }
}
