package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMovieBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchMovieDetailBean2> mtt_list;
    }

    public static class SearchMovieDetailBean2 implements Serializable {
        public String age;
        public String age_rate;
        public String ep;
        public String dub;
        public String sub;
        public String tags;
        public String board_id_2;
        public String board_id_1;
        public String eps_cnts;
        public String board;
        public int best;
        public boolean isCollection;
        public String movieType;
        public String m_type;
        public String id;
        public String m_type_2;
        public String pub_date;
        public int data_type;
        public String ss_eps;
        public String new_flag;
        public String quality;
        public String cover;
        public String title;
        public String rate;
    }
}
