/*
 * Serializable wrapper whose data holds an mtt_list of movie details; each detail extends
 * SearchAllBean.SearceAllSearchMovieDetail with extra string fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMovieBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Resolves to this file's nested SearchMovieDetailBean2, a different type from the
         * same-named classes in other beans.
         */
        public List<SearchMovieDetailBean2> mtt_list;
    }

    public static class SearchMovieDetailBean2 extends SearchAllBean.SearceAllSearchMovieDetail {
        public String age;
        public String age_rate;
        public String ep;
        public String sub;
        public String board_id_2;
        public String board_id_1;
        public String eps_cnts;
        /**
         * Defaults to false when never set.
         */
        public boolean isCollection;
        public String movieType;
        public String m_type;
    }
}
