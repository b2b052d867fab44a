package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieSearchBean implements Serializable {
    public String data;

    public static class SearceAllSearchMovieDetail implements Serializable {
        public String dub;
        public String ss_eps;
        public String new_flag;
        public String eps_list;
        public String country;
        public String pub_date;
        public String stars;
        public String board;
        public String gif;
        public String tags;
        public String rate;
        public String ssn_id;
        public String quality;
        public String title;
        public String cover;
        public String id;
        public int data_type;
    }

    public static class SearchMovieDetailBean2 implements Serializable {
    }
}
