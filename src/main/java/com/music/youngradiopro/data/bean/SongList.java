/*
 * Serializable playlist record holding songs and playingIndex as Strings, along with a name,
 * cover, song count, last-modified time and id. Setters store values unchanged, and id is read
 * through getId with no setter here.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongList implements Serializable {
    public String songs;
    public String playingIndex;
    public String name;
    public String cover;
    /**
     * Set separately from songs, so nothing in this class keeps the two in step.
     */
    public int songNumber;
    public long lastModify;
    public int id;

    public SongList() {
    }

    public SongList(SongItem arg0) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSongNumber(int songNumber) {
        this.songNumber = songNumber;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public int getId() {
        return id;
    }
}
