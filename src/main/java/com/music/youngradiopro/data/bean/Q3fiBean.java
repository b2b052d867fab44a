/*
 * Holds the decoded shape of a search reply: data carries one SearchMovieDetailBean1, whose four
 * lists hold related words, song entries, playlist ids and movie detail entries. Every class here
 * implements Serializable, so a whole result can go through Java serialization as long as each
 * nested object can too.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class Q3fiBean implements Serializable {
    /**
     * Null until assigned, so code reading any of the four lists must check it first.
     */
    public Q3fiBean.SearchMovieDetailBean1 data;

    public static class SearceAllPlayListBean implements Serializable {
        public String id;

        public String getId() {
            return id;
        }
    }

    public static class SearceAllSearchMovieDetail implements Serializable {
        public String dub;
        public String ss_eps;
        public String new_flag;
        /**
         * Episode entries reuse AxooBean's type rather than one of this file, so a change to that
         * class changes this list's shape too.
         */
        public List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
        public String country;
        public String pub_date;
        /**
         * An int, so an unset value reads 0 while every unset string here reads null.
         */
        public int data_type;
        public String stars;
        public String quality;
        public String cover;
        public String gif;
        public String tags;
        public String rate;
        public String ssn_id;
        public String title;
        public String id;
        public int medit;
        public String board;
        public int best;
    }

    public static class SearceAllSearchYoutubeBean implements Serializable {
        public String artist_name;
        public String youtube_id;
        public String name;
    }

    public static class SearchMovieDetailBean1 implements Serializable {
        public List<String> rltd_word;
        public List<Q3fiBean.SearceAllSearchYoutubeBean> sng_list;
        public List<Q3fiBean.SearceAllPlayListBean> play_list;
        public List<Q3fiBean.SearceAllSearchMovieDetail> mtt_list;
    }
}
