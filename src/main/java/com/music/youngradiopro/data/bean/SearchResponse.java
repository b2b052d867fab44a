/*
 * Serializable search response with an int status, a msg string and a DataBean payload. DataBean
 * holds one best-match entry with a playlist id, cover and artist name. A separate nested class
 * holds public fields for one movie-style search result.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchResponse implements Serializable {

    private int status;
    private DataBean data;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created without an outer SearchResponse.
     */
    public static class DataBean implements Serializable{

        private BestMatchBean best_match;

        public BestMatchBean getBest_match() {
            return best_match;
        }

        public void setBest_match(BestMatchBean best_match) {
            this.best_match = best_match;
        }

        /**
         * playlist_id here is an int, while PlaylistRef keeps its playlist_id as a String, so a
         * value passed between them needs converting.
         */
        public static class BestMatchBean implements Serializable {

            private int playlist_id;
            private String playlist_cover;
            private String artist_name;

            public int getPlaylist_id() {
                return playlist_id;
            }

            public void setPlaylist_id(int playlist_id) {
                this.playlist_id = playlist_id;
            }

            public String getPlaylist_cover() {
                return playlist_cover;
            }

            public void setPlaylist_cover(String playlist_cover) {
                this.playlist_cover = playlist_cover;
            }

            public String getArtist_name() {
                return artist_name;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

        }
    }

    /**
     * All fields are public with no accessors. data_type here is an int, while MediaItem2 keeps
     * data_type as a String.
     */
    public static class SearceAllSearchMovieDetail implements Serializable {
        public String id;
        public String title;
        public String cover;
        public String rate;
        public String board;
        public String ss_eps;
        public String pub_date;
        public String new_flag;
        public int data_type;
        public int best;
    }
}
