/*
 * Mutable event object bundling a Song, an int position and a playing flag. The fields are public
 * and also have plain getters and setters, so both routes read and change the same state.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Song;

public class SongStateEvent {
    public Song song;
    public int position;
    public boolean playing;

    public SongStateEvent(Song song, int position, boolean playing) {
        this.song = song;
        this.position = position;
        this.playing = playing;
    }

    public int getPosition() {
        return position;
    }

    public Song getSong() {
        return song;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSong(Song song) {
        this.song = song;
    }
}
