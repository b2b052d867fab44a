package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MusicDiyBean implements Serializable {
    public String title;
    public String cover;
    public String album;
    public String artist;

    public MusicDiyBean() {
    }

    public MusicDiyBean(String title, String cover, String album, String artist, String youtube_id) {
        this.title = title;
        this.cover = cover;
        this.album = album;
        this.artist = artist;
        this.youtube_id = youtube_id;
    }
    public String youtube_id;
    public int type;

    public void setType(int type) {
        this.type = type;
    }
}
