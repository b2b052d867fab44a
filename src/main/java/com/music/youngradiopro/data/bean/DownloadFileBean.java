package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadFileBean implements Serializable {
    public int videoFormat;
    public boolean isAudio;
    public String fileName;
    public int downStatus;
    public String downUrl;
    public String address;
    public boolean isfree;
    public int videofrom;
    public String youtubeId;
    public boolean read;
    public long id;

    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getAddress() {
        return address;
    }

    public long getId() {
        return id;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
