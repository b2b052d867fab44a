/*
 * Event holding a public Playlist and Song. The one-argument constructor leaves item null, so
 * receivers must handle a request that names no song.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;

public class PlayRequestEvent {
    public Playlist playList;
    public Song item;
    public PlayRequestEvent(Playlist playList) {
        this.playList = playList;
    }
    public PlayRequestEvent(Playlist playList, Song item) {
        this.playList = playList;
        this.item = item;
    }

}
