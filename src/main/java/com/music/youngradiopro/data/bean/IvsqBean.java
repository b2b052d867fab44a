/*
 * Wraps one data object whose mtt_list holds search result entries, and also declares a nested
 * detail type with nine string fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class IvsqBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Elements are SearchMovieBean.SearchMovieDetailBean2, which is a different type from the
         * nested class of the same simple name declared below.
         */
        public List<SearchMovieBean.SearchMovieDetailBean2> mtt_list;
    }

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
