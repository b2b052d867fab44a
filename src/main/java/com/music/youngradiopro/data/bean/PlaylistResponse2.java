/*
 * Serializable wrapper that holds one PlaylistInfo2 in data, set by the constructor and changeable
 * through setData.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistResponse2 implements Serializable {
    private PlaylistInfo2 data;

    public PlaylistResponse2(PlaylistInfo2 data) {
        this.data = data;
    }

    public PlaylistInfo2 getData() {
        return data;
    }

    public void setData(PlaylistInfo2 data) {
        this.data = data;
    }
}
