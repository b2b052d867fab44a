/*
 * Serializable reference to a playlist by its string id, with an optional image string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistRef implements Serializable {

    private String playlist_id;
    private String img;

    /**
     * Only the id is set here; img stays null until setImg is called.
     */
    public PlaylistRef(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

}
