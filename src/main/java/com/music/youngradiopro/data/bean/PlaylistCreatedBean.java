/*
 * Wraps one Playlist reference. The no-argument constructor leaves it null for later assignment.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistCreatedBean implements Serializable {
    public Playlist playlist;

    public PlaylistCreatedBean() {
    }

    public PlaylistCreatedBean(Playlist playlist) {
        this.playlist = playlist;
    }
}
