package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AxooBean implements Serializable {
    public String data;

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public String isPlaying;
        public String eps_num;
        public String id;
    }
}
