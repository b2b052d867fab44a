/*
 * Serializable detail response: data with title, cover, season list and zhguide, an untyped data_3
 * list, and three CardBean slots. The two nested detail classes extend MovieDetailBean's
 * same-named classes and add fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SeriesDetailBean implements Serializable {
    public DataBean data;
    /**
     * Its elements are plain Objects, so Java serialization succeeds only if each element is
     * itself serializable.
     */
    public List<Object> data_3;
    public CardBean mt;
    public CardBean mu;
    public CardBean mg;

    public static class DataBean implements Serializable {
        public String title;
        public String cover;
        public List<MovieTVSeriesMyflixerDetailBean4> ssn_list;
        public GridModuleBean zhguide;
    }

    public static class CardBean implements Serializable {
        /**
         * Here cldata is a String, unlike SeriesBean's BrandAdBean field of the same name.
         */
        public String cldata;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 extends MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 {
        public String id;
        public String title;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 extends MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 {
        public String eps_num;
    }
}
