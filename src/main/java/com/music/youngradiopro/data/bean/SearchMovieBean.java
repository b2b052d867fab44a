package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchMovieBean implements Serializable {
    public String data;

    public static class SearchMovieDetailBean2 implements Serializable {
    }
}
