/*
 * The outer class holds nothing, and its two nested types are filled through setters.
 * FavSongPlBean pairs s_id with youtube_id, and OwnCreatePlBean pairs a playlist name with
 * playlist_id.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistSubmitBean implements Serializable {

    /**
     * No getters exist, so consumers read the fields directly; a field whose setter is never
     * called stays null.
     */
    public static class FavSongPlBean implements Serializable {
        public String s_id;
        public String youtube_id;

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }
    }

    public static class OwnCreatePlBean implements Serializable {
        public String playlist_name;
        public String playlist_id;

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }

        public void setPlaylist_name(String playlist_name) {
            this.playlist_name = playlist_name;
        }
    }
}
