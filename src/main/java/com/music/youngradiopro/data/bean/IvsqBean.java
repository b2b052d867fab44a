package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class IvsqBean implements Serializable {
    public String data;

    public static class SearchMovieDetailBean2 implements Serializable {
        public String m_type_2;
        public String id;
        public String quality;
        public String ss_eps;
        public String new_flag;
        public String data_type;
        public String cover;
        public String title;
        public String rate;
    }
}
