package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieDetailBean implements Serializable {
    public String data;
    public String data_2;

    public static class DataBeanX implements Serializable {
    }

    public static class MovieDetailBean1 implements Serializable {
    }

    public static class MovieTVSeriesDetailBean2 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailShareBean2 implements Serializable {
    }
}
