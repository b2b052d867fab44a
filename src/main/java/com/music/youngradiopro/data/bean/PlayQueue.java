/*
 * Carries one SongBean with a name and an index. The one-argument constructor sets only the song,
 * so name stays null and playingIndex stays 0.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayQueue implements Serializable {
    public String name;
    public int playingIndex;
    public SongBean song;

    public PlayQueue() {
    }

    public PlayQueue(SongBean song) {
        this.song = song;
    }
}
