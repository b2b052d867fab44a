package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SeriesDetailBean implements Serializable {
    public String data;
    public List<Object> data_3;
    public String mt;
    public String mu;
    public String mg;

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String id;
        public String title;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public String eps_num;
        public String id;
        public boolean isPlaying;
        public String title;
    }
}
