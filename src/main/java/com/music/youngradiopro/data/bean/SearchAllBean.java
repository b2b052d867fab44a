/*
 * Mirrors Q3fiBean's layout with its own nested classes: data holds four lists of related words,
 * song entries, playlists and movie details. The song entry adds progress, downType, downStatus
 * and totalSize with getters, and the playlist entry adds name and cover. The movie detail extends
 * SearchResultBean's class and keeps its episodes as SeriesDetailBean entries.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class SearchAllBean implements Serializable {
    public SearchAllBean.SearchMovieDetailBean1 data;

    public static class SearceAllPlayListBean implements Serializable {
        public String id;
        public String name;
        public String cover;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * It declares its own fields, so any same-named field in the parent is hidden, and which one
     * is read depends on the reference type used.
     */
    public static class SearceAllSearchMovieDetail extends SearchResultBean.SearceAllSearchMovieDetail {
        public String m_type_2;
        public String quality;
        public String ss_eps;
        public String pub_date;
        public String cover;
        public String rate;
        public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
        public String tags;
        public String country;
        public String stars;
        public String gif;
    }

    public static class SearceAllSearchYoutubeBean implements Serializable {
        public String name;
        public int progress;
        public int downType;
        public int downStatus;
        /**
         * totalSize is a long while progress is an int, so sizes past 2147483647 still fit.
         */
        public long totalSize;
        public String youtube_id;
        public String cover;
        public String browser_count;
        public String length_formated;
        public String artist_name;
        public String description;

        public long getTotalSize() {
            return totalSize;
        }

        public int getDownStatus() {
            return downStatus;
        }

        public int getDownType() {
            return downType;
        }

        public int getProgress() {
            return progress;
        }
    }

    public static class SearchMovieDetailBean1 implements Serializable {
        public List<String> rltd_word;
        public List<SearchAllBean.SearceAllSearchYoutubeBean> sng_list;
        public List<SearchAllBean.SearceAllPlayListBean> play_list;
        public List<SearchAllBean.SearceAllSearchMovieDetail> mtt_list;
    }
}
