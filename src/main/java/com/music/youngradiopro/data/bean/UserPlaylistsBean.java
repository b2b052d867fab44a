/*
 * Serializable response with an int status and a DataBean that pairs a fav_flag string with a list
 * of PlaylistsBean entries, each carrying a playlist_id and a name. Every field has a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class UserPlaylistsBean implements Serializable {
    public int status;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String fav_flag;
        /**
         * getPlaylists returns this field as it is, so callers get null if it was never set.
         */
        public List<PlaylistsBean> playlists;

        public String getFav_flag() {
            return fav_flag;
        }

        public List<PlaylistsBean> getPlaylists() {
            return playlists;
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
