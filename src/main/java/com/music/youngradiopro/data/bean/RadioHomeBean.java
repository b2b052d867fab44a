/*
 * Wraps one DataBean that groups five HomeSectionBean fields, two GenreBean lists and an int flag.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioHomeBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * An int, so it reads 0 when never set.
         */
        public int by_location_flag;
        public HomeSectionBean top_data;
        public HomeSectionBean talk_data;
        public HomeSectionBean news_data;
        public HomeSectionBean comedy_data;
        public HomeSectionBean sports_data;
        public List<GenreBean> topic_data;
        public List<GenreBean> genres_data;
    }
}
