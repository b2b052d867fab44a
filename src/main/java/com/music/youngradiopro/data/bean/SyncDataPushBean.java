/*
 * Has the same layout as SyncDataBean, with three lists set through reference-keeping setters. Its
 * nested FavPlaylistBean is a separate class, so an instance of one cannot go into the other's
 * fav_playlist list.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class SyncDataPushBean implements Serializable {
    public List<FavPlaylistBean> fav_playlist;
    public List<PlaylistSubmitBean.FavSongPlBean> fav_song_pl;
    public List<PlaylistSubmitBean.OwnCreatePlBean> own_create_pl;

    /**
     * Carries only playlist_id, which has a setter and no getter.
     */
    public static class FavPlaylistBean implements Serializable {
        public String playlist_id;

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }
    }

    public void setFav_playlist(List<FavPlaylistBean> fav_playlist) {
        this.fav_playlist = fav_playlist;
    }

    public void setFav_song_pl(List<PlaylistSubmitBean.FavSongPlBean> fav_song_pl) {
        this.fav_song_pl = fav_song_pl;
    }

    public void setOwn_create_pl(List<PlaylistSubmitBean.OwnCreatePlBean> own_create_pl) {
        this.own_create_pl = own_create_pl;
    }
}
