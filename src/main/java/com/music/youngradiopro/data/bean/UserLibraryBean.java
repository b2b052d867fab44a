/*
 * Holds four lists, dl_song, fav_playlist, fav_song_pl and own_create_pl, each typed by a nested
 * class with private fields and plain accessors. Unlike most beans in this package, neither the
 * outer class nor its nested classes are Serializable.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class UserLibraryBean {

    /**
     * All four lists are null until their setters run; each getter returns the stored reference,
     * not a copy.
     */
    private List<DlSongBean> dl_song;
    private List<FavPlaylistBean> fav_playlist;
    private List<FavSongPlBean> fav_song_pl;
    private List<OwnCreatePlBean> own_create_pl;

    public List<DlSongBean> getDl_song() {
        return dl_song;
    }

    public List<FavPlaylistBean> getFav_playlist() {
        return fav_playlist;
    }

    public List<FavSongPlBean> getFav_song_pl() {
        return fav_song_pl;
    }

    public List<OwnCreatePlBean> getOwn_create_pl() {
        return own_create_pl;
    }

    public void setDl_song(List<DlSongBean> dl_song) {
        this.dl_song = dl_song;
    }

    public void setFav_playlist(List<FavPlaylistBean> fav_playlist) {
        this.fav_playlist = fav_playlist;
    }

    public void setFav_song_pl(List<FavSongPlBean> fav_song_pl) {
        this.fav_song_pl = fav_song_pl;
    }

    public void setOwn_create_pl(List<OwnCreatePlBean> own_create_pl) {
        this.own_create_pl = own_create_pl;
    }

    /**
     * Holds a playlist id together with its name; the other nested classes carry ids only.
     */
    public static class OwnCreatePlBean {
        private String playlist_id;
        private String playlist_name;

        public String getPlaylist_id() {
            return playlist_id;
        }

        public String getPlaylist_name() {
            return playlist_name;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }

        public void setPlaylist_name(String playlist_name) {
            this.playlist_name = playlist_name;
        }
    }

    /**
     * Has the same two fields as DlSongBean, s_id and youtube_id, but is a separate type, so a
     * list of one cannot hold the other.
     */
    public static class FavSongPlBean {
        private String s_id;
        private String youtube_id;

        public String getS_id() {
            return s_id;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }
    }

    /**
     * Holds only a playlist id, with no name, unlike OwnCreatePlBean.
     */
    public static class FavPlaylistBean {
        private String playlist_id;

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }
    }

    /**
     * Matches FavSongPlBean field for field.
     */
    public static class DlSongBean {
        private String s_id;
        private String youtube_id;

        public String getS_id() {
            return s_id;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }
    }
}
