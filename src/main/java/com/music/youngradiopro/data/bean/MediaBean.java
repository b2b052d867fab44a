package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MediaBean implements Serializable {
    public boolean isAudio;
    public int videofrom;
    public int downStatus;
    public String youtubeId;
    public String address;
    public String id;
    public String fileName;

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}
