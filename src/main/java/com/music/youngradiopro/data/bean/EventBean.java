/*
 * Wraps one Playlist reference, readable through getPlayList, with no setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EventBean implements Serializable {
    public Playlist playList;

    public Playlist getPlayList() {
        return playList;
    }
}
