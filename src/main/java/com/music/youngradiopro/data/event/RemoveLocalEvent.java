/*
 * Records a LocalSong, its int index and whether it is the current one; the fields are public and
 * also exposed through getters and setters, with no checks on any value.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.LocalSong;

public class RemoveLocalEvent{
    public LocalSong song;
    public int index;
    /**
     * The false initializer never survives construction, because the only constructor always
     * assigns isCurrent.
     */
    public boolean isCurrent = false;
    public RemoveLocalEvent(LocalSong song, int index, boolean isCurrent) {
        this.song = song;
        this.index = index;
        this.isCurrent = isCurrent;
    }
    public int getIndex() {
        return index;
    }
    public LocalSong getSong() {
        return song;
    }
    public boolean isCurrent() {
        return isCurrent;
    }
    public void setCurrent(boolean current) {
        isCurrent = current;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setSong(LocalSong song) {
        this.song = song;
    }
}
