package com.music.youngradiopro.data.bean;

import java.io.Serializable;

/**
 * Every field, including both ids, is a String and starts null; img and new_img are set
 * independently.
 */
public class PlaylistCover implements Serializable {

    private String id;
    private String playlist_id;
    private String img;
    private String new_img;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getNew_img() {
        return new_img;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNew_img(String new_img) {
        this.new_img = new_img;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }
}
