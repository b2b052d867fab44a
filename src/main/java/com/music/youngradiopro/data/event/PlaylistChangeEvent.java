/*
 * Serializable event carrying a Playlist. The empty constructor leaves it null.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Playlist;
import java.io.Serializable;

public class PlaylistChangeEvent implements Serializable {
    public Playlist playList;

    public PlaylistChangeEvent() {
    }

    public PlaylistChangeEvent(Playlist playList) {
        this.playList = playList;
    }
}
