package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieEpisodesBean implements Serializable {

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
    }
}
