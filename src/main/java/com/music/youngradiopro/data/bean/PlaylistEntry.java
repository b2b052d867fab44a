package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistEntry implements Serializable {
    public String pinpaiName;
    public String fenleiName;
    public String yasuoyanse;
    public String imgUrl;
    public String yid;

    public PlaylistEntry() {
    }

    public PlaylistEntry(String pinpaiName, String fenleiName, String yasuoyanse, String imgUrl, String yid) {
        this.pinpaiName = pinpaiName;
        this.fenleiName = fenleiName;
        this.yasuoyanse = yasuoyanse;
        this.imgUrl = imgUrl;
        this.yid = yid;
    }
}
