package com.music.youngradiopro.data.bean;

import java.util.List;
import java.util.HashMap;
import java.io.Serializable;

public class MovieDetailBean implements Serializable {
    public String data;
    public List<ModuleSectionBean> data_2;

    public static class DataBeanX implements Serializable {
    }

    public static class MovieDetailBean1 implements Serializable {
        public String cflink;
        public String mflx_vid;
    }

    public static class MovieTVSeriesDetailBean2 implements Serializable {
        public HashMap<String,String> tt_123_params;
        public String api_url;
        public String rq;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public boolean isPlaying;
        public String title;
    }

    public static class MovieTVSeriesMyflixerDetailShareBean2 implements Serializable {
        public String cflink;
        public String mflx_url;
        public String mflx_vid;
    }
}
