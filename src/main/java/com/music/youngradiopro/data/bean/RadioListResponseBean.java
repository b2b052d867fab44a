/*
 * Response whose data groups five single category blocks, two genre lists, a country name and a
 * flag int.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioListResponseBean implements Serializable {

    public int status;
    public String msg;
    public RadioBean1 data;

    /**
     * Being a non-static inner class, each instance needs an enclosing RadioListResponseBean to be
     * created.
     */
    public class RadioBean1 implements Serializable {

        public RadioCategoryBean top_data;
        public RadioCategoryBean news_data;
        public RadioCategoryBean sports_data;
        public RadioCategoryBean comedy_data;
        public RadioCategoryBean talk_data;
        public String countryname;
        public int by_location_flag;
        public List<RadioGenreBean> genres_data;
        public List<RadioGenreBean> topic_data;
    }
}
