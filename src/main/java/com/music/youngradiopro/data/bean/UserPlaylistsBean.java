package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UserPlaylistsBean implements Serializable {
    public String status;
    public String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String fav_flag;

        public String getFav_flag() {
            return fav_flag;
        }

        public static class PlaylistsBean implements Serializable {
            public String playlist_id;
            public String name;

            public String getName() {
                return name;
            }

            public String getPlaylist_id() {
                return playlist_id;
            }
        }
    }
}
