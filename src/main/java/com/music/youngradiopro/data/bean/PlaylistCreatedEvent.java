/*
 * Carries one Playlist in the field playList. The empty constructor leaves it null, and the other
 * sets it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistCreatedEvent implements Serializable {
    public Playlist playList;

    public PlaylistCreatedEvent() {
    }

    public PlaylistCreatedEvent(Playlist playList) {
        this.playList = playList;
    }
}
