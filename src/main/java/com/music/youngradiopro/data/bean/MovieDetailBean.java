/*
 * Holds a detail record in data and a list of ModuleSectionBean sections in data_2, alongside
 * several nested detail types. MovieDetailBean1 extends the share type declared at the bottom of
 * this file, so a detail record also carries cflink, mflx_url and mflx_vid. Several of the nested
 * types declare no fields at all.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.util.HashMap;
import java.io.Serializable;

public class MovieDetailBean implements Serializable {
    public MovieDetailBean1 data;
    public List<ModuleSectionBean> data_2;

    public static class DataBeanX implements Serializable {
    }

    public static class MovieDetailBean1 extends MovieTVSeriesMyflixerDetailShareBean2 {
        public String id;
        public String title;
        public String cover;
        public String rate;
        public String quality;
        public String description;
        public String pub_date;
        public String tags;
        public String board;
        public String board_id_1;
        public String board_id_2;
        public String like;
        public String unlike;
        public String source_link;
        public String logout;
    }

    public static class MovieTVSeriesDetailBean2 implements Serializable {
        /**
         * Declared as HashMap rather than Map, so any value assigned here must be a HashMap
         * instance.
         */
        public HashMap<String,String> tt_123_params;
        public String api_url;
        public String rq;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        /**
         * Here id is a long, while the class of the same simple name in MovieEpisodesBean keeps id
         * as a String.
         */
        public long id;
        public boolean isPlaying;
        public String title;
    }

    public static class MovieTVSeriesMyflixerDetailShareBean2 implements Serializable {
        public String cflink;
        public String mflx_url;
        public String mflx_vid;
    }
}
