package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieTVSeriesBean implements Serializable {

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String title;

    }
}
