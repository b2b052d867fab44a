/*
 * Records a Song, its int index and whether it is the current one; the fields are public and also
 * reachable through getters and setters, none of which validate input.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Song;

public class RemoveSongEvent{
    public Song song;
    public int index;
    /**
     * The only constructor always overwrites this false default with its argument.
     */
    public boolean isCurrent = false;
    public RemoveSongEvent(Song song,int index,boolean isCurrent){
        this.song = song;
        this.index = index;
        this.isCurrent = isCurrent;
    }
    public int getIndex() {
        return index;
    }
    public Song getSong() {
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
    public void setSong(Song song) {
        this.song = song;
    }
}
