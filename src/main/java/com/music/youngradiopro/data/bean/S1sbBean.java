package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class S1sbBean implements Serializable {
    public String data;

    public static class MovieTVSeriesMyflixerDetailBean3 implements Serializable {
        public String cover;
        public String star_name;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String title;
        public String id;
    }
}
