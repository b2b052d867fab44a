/*
 * Parses a response with an int status and a data object holding an int playlist_id, read as
 * getData().getPlaylist_id(). getData returns null if data was never set, so check it before the
 * second call.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NewPlaylistBean implements Serializable {
    public int status;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int playlist_id;

        public int getPlaylist_id() {
            return playlist_id;
        }
    }
}
