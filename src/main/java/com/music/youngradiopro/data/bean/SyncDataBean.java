package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class SyncDataBean implements Serializable {
    public List<FavPlaylistBean> fav_playlist;

    public static class FavPlaylistBean implements Serializable {
        public String playlist_id;

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }
    }

    public void setFav_playlist(List<FavPlaylistBean> fav_playlist) {
        this.fav_playlist = fav_playlist;
    }
}
