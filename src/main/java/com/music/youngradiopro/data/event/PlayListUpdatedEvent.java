package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.Song;

public class PlayListUpdatedEvent {
    public PlayList playList;
    public Song song;
    /**
     * With this constructor song stays null, so receivers must handle a missing song.
     */
    public PlayListUpdatedEvent(PlayList playList) {
        this.playList = playList;
    }
    public PlayListUpdatedEvent(PlayList playList,Song song){
        this.playList = playList;
        this.song = song;
    }
}
