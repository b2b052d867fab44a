/*
 * Carries a Playlist and, optionally, a Song.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;

public class PlayListUpdatedEvent {
    public Playlist playList;
    public Song song;
    /**
     * With this constructor song stays null, so readers must check it before use.
     */
    public PlayListUpdatedEvent(Playlist playList) {
        this.playList = playList;
    }
    public PlayListUpdatedEvent(Playlist playList,Song song){
        this.playList = playList;
        this.song = song;
    }
}
