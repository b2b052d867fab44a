package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadInfoBean implements Serializable {
    public int videoFormat;
    public String fileName;
    public int downStatus;
    public long downTagId;
    public int id;
    public String address;
    public String title;
    public boolean audio;
    public String videoType;
    public boolean hasRenamed;
    public boolean isfree;
    public int progress;
    public int videofrom;
    public int byte_downed;
    public int bytes_total;
    public boolean read;
    public String youtubeId;

    public long getDownTagId() {
        return downTagId;
    }

    public int getId() {
        return id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setHasRenamed(boolean hasRenamed) {
        this.hasRenamed = hasRenamed;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getAddress() {
        return address;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setByte_downed(int byte_downed) {
        this.byte_downed = byte_downed;
    }

    public void setBytes_total(int bytes_total) {
        this.bytes_total = bytes_total;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public boolean isHasRenamed() {
        return hasRenamed;
    }

    public boolean isIsfree() {
        return isfree;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getBytes_total() {
        return bytes_total;
    }

    public boolean isAudio() {
        return audio;
    }
}
