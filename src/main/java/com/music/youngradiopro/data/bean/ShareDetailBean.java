package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ShareDetailBean implements Serializable {
    public String data;

    public static class MovieTVSeriesMyflixerDetailShareBean2 implements Serializable {
        public String sd;
        public String hd;
        public String cflink;
        public String mflx_url;
        public String mflx_vid;
    }
}
