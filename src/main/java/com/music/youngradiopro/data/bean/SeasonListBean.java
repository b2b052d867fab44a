package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SeasonListBean implements Serializable {
    public String data;

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String title;
        public String id;
    }
}
