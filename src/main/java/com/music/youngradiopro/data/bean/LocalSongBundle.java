/*
 * Holds one list of LocalSong; the setter stores the caller's list reference without copying it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class LocalSongBundle implements Serializable {
    public List<LocalSong> songs;

    public List<LocalSong> getSongs() {
        return songs;
    }

    public void setSongs(List<LocalSong> songs) {
        this.songs = songs;
    }
}
