package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioHomeBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int by_location_flag;
        public RadioSectionBean top_data;
        public RadioSectionBean talk_data;
        public RadioSectionBean news_data;
        public RadioSectionBean comedy_data;
        public RadioSectionBean sports_data;
        public List<GenreBean> topic_data;
        public List<GenreBean> genres_data;
    }
}
