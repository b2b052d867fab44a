package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YtbPlayList implements Serializable {
    public String playlistId;
    public String url;
    public String title;
    public String id;

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getPlaylistId() {
        return playlistId;
    }
}
