/*
 * Holds a detail response: an int status, a msg and a data object of descriptive strings. The data
 * object also carries a serie_info list whose entries each have an api_url, order, title, an
 * isPlaying flag and a tt_123_params string map.
 */
package com.music.youngradiopro.data.bean;

import java.util.Map;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MovieTVSeriesDetailBean implements Serializable {

    public int status;
    public String msg;
    public MovieTVSeriesDetailBean1 data;

    /**
     * Inner class, so both it and MovieTVSeriesDetailBean2 can be instantiated only through an
     * enclosing MovieTVSeriesDetailBean.
     */
    public class MovieTVSeriesDetailBean1 implements Serializable {
        public String country;
        public String cover;
        public String description;
        public String director;
        public String eps_cnts;
        public String id;
        public String lang;
        public String length;
        public String m_type;
        public String pub_date;
        public String rate;
        public String stars;
        public String storyline;
        public String tags;
        public String title;
        public String views;
        public String writer;
        public String status;
        public List<MovieTVSeriesDetailBean2> serie_info;
    }

    public class MovieTVSeriesDetailBean2 implements Serializable {
        public String api_url;
        public String id;
        public String order;
        public String rq;
        public String title;
        public boolean isPlaying;
        /**
         * Declared as HashMap, so only a HashMap or a subclass can be assigned; null until set.
         */
        public HashMap<String, String> tt_123_params;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public String id;

    }
}
