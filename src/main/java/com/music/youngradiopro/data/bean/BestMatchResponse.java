/*
 * Three-level Serializable wrapper: data holds best_match, which holds the playlist cover, artist
 * name and playlist id, all as strings. Each getter returns its field directly, so an unset level
 * yields null. A chained call such as getData().getBest_match().getPlaylist_id() needs a null
 * check at each step to avoid a NullPointerException.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BestMatchResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public BestMatchBean best_match;

        public BestMatchBean getBest_match() {
            return best_match;
        }

        public static class BestMatchBean implements Serializable {
            public String playlist_cover;
            public String artist_name;
            public String playlist_id;

            public String getPlaylist_id() {
                return playlist_id;
            }

            public String getArtist_name() {
                return artist_name;
            }

            public String getPlaylist_cover() {
                return playlist_cover;
            }
        }
    }
}
