package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalDownloadBean implements Serializable {
    public String id;
    public String error_Analytical_Info;
    public int type;
    public int videoFormat;
    public String youtubeId;
    public String fileName;
    public boolean audio;
    public String downUrl;
    public boolean isfree;
    public int videofrom;
    public String videoType;
    public String address;

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public boolean isAudio() {
        return audio;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
