/*
 * Mirrors the field layout of SyncData: five int fields, each paired with a same-named _info
 * string, for fav_song_pl, own_create_pl, fav_playlist, fav_ytb_playlist and fav_ytb_channel. Only
 * setters exist, so values are read through the public fields. The two types are unrelated
 * classes, and copying from one to the other has to be done field by field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SyncInfoBean implements Serializable {
    /**
     * An unset int reads as 0 and an unset string as null, so callers cannot tell a pair that was
     * never filled from one set to 0 with no info.
     */
    public int fav_song_pl;
    public String fav_song_pl_info;
    public int own_create_pl;
    public String own_create_pl_info;
    public int fav_playlist;
    public String fav_playlist_info;
    public int fav_ytb_playlist;
    public String fav_ytb_playlist_info;
    public int fav_ytb_channel;
    public String fav_ytb_channel_info;

    /**
     * Each setter stores its value as given and leaves the paired field alone.
     */
    public void setFav_song_pl(int fav_song_pl) {
        this.fav_song_pl = fav_song_pl;
    }

    public void setFav_song_pl_info(String fav_song_pl_info) {
        this.fav_song_pl_info = fav_song_pl_info;
    }

    public void setOwn_create_pl(int own_create_pl) {
        this.own_create_pl = own_create_pl;
    }

    public void setOwn_create_pl_info(String own_create_pl_info) {
        this.own_create_pl_info = own_create_pl_info;
    }

    public void setFav_playlist(int fav_playlist) {
        this.fav_playlist = fav_playlist;
    }

    public void setFav_playlist_info(String fav_playlist_info) {
        this.fav_playlist_info = fav_playlist_info;
    }

    public void setFav_ytb_playlist(int fav_ytb_playlist) {
        this.fav_ytb_playlist = fav_ytb_playlist;
    }

    public void setFav_ytb_playlist_info(String fav_ytb_playlist_info) {
        this.fav_ytb_playlist_info = fav_ytb_playlist_info;
    }

    public void setFav_ytb_channel(int fav_ytb_channel) {
        this.fav_ytb_channel = fav_ytb_channel;
    }

    public void setFav_ytb_channel_info(String fav_ytb_channel_info) {
        this.fav_ytb_channel_info = fav_ytb_channel_info;
    }
}
