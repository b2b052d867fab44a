/*
 * Serializable wrapper whose data holds a season list and a logout string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SeasonListBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * The element type is this file's nested class, separate from SeriesDetailBean's
         * same-named subclass.
         */
        public List<MovieTVSeriesMyflixerDetailBean4> ssn_list;
        public String logout;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String title;
        public String id;
    }
}
