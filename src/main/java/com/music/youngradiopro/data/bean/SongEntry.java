/*
 * Extends TrackBean with song, album, order, artist and yid strings plus a file path and name. The
 * five-argument constructor fills the first five fields in argument order; absPath and fileName
 * are set afterwards through setters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongEntry extends TrackBean implements Serializable {
    public String song_name;
    public String album_name;
    /**
     * Kept as a String, so comparing two order values as text puts "10" before "9".
     */
    public String order;
    public String artist_name;
    public String yid;

    /**
     * Needed because another constructor is declared; SongItemBean's implicit constructor calls
     * this one through super().
     */
    public SongEntry() {
    }

    public SongEntry(String song_name, String album_name, String order, String artist_name, String yid) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
        this.yid = yid;
    }
    public String absPath;
    public String fileName;

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
