package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SongInfo implements Serializable {
    public String song_name;
    public String album_name;
    public String order;
    public String artist_name;
    public boolean yid;
    public String id;
    public String length;
    public boolean isFavoutite;
    public String totalSize;
    public String downStatus;
    public String downType;
    public String progress;

    public String getTotalSize() {
        return totalSize;
    }

    public String getDownStatus() {
        return downStatus;
    }

    public String getDownType() {
        return downType;
    }

    public String getProgress() {
        return progress;
    }
}
