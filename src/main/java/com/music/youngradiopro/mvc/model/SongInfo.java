/*
 * Serializable song with names, an int order and id, a long length, a favourite flag, and download
 * state exposed here only through getters. All fields are public, so writers set them directly.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SongInfo implements Serializable {
    public String song_name;
    public String album_name;
    public int order;
    public String artist_name;
    public String yid;
    public int id;
    public long length;
    public boolean isFavoutite;
    public long totalSize;
    public int downStatus;
    public int downType;
    public int progress;

    public long getTotalSize() {
        return totalSize;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public int getProgress() {
        return progress;
    }
}
