package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistPointBean implements Serializable {
    public String playlistId;
    public String pointName;
    public boolean net;

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setNet(boolean net) {
        this.net = net;
    }
}
