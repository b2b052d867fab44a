package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownVideoBean implements Serializable {
    public int downStatus;
    public String fileName;
    public String downUrl;
    public String address;
    public int type;
    public String error_Analytical_Info;
    public boolean isAudio;
    public int videofrom;
    public long downTagId;
    public boolean read;
    public String youtubeId;
    public int id;
    public long bytes_total;
    public long byte_downed;
    public int progress;
    public long speed;
    public String address2;
    public String title;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getAddress() {
        return address;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getId() {
        return id;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setBytes_total(long bytes_total) {
        this.bytes_total = bytes_total;
    }

    public void setByte_downed(long byte_downed) {
        this.byte_downed = byte_downed;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getAddress2() {
        return address2;
    }

    public String getFileName() {
        return fileName;
    }

    public int getProgress() {
        return progress;
    }

    public long getByte_downed() {
        return byte_downed;
    }

    public long getBytes_total() {
        return bytes_total;
    }

    public long getSpeed() {
        return speed;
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
}
