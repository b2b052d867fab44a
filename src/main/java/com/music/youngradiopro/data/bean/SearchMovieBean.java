package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchMovieBean implements Serializable {
    public String data;

    public static class SearchMovieDetailBean2 implements Serializable {
        public String board;
        public String best;
        public String isCollection;
        public String movieType;
        public String m_type;
        public String id;
        public String m_type_2;
        public String pub_date;
        public String data_type;
        public String ss_eps;
        public String new_flag;
        public String quality;
        public String cover;
        public String title;
        public String rate;
    }
}
