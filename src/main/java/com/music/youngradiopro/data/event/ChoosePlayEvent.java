/*
 * Wraps one Song, passed to the constructor and replaceable through setSong.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Song;

public class ChoosePlayEvent {
    /**
     * Package-private, so classes in this package can also read or change it without the
     * accessors.
     */
    Song song;

    public ChoosePlayEvent(Song song) {
        this.song = song;
    }

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }
}
