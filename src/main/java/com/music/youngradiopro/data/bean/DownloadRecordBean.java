package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadRecordBean implements Serializable {
    public int type;
    public int videofrom;
    public String movieId;
    public String postUrl;
    public String title;
    public long season_id;
    public String downPosterUrl;
    public int downStatus;
    public String error_Analytical_Info;
    public String fileName;
    public String downUrl;
    public int videoFormat;
    public int id;
    public String address2;
    public String youtubeId;
    public String movie_id;
    public String address;
    public boolean hasRenamed;
    public boolean audio;
    public String videoType;
    public int progress;
    public long byte_downed;
    public long bytes_total;
    public boolean read;

    public int getDownStatus() {
        return downStatus;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHasRenamed(boolean hasRenamed) {
        this.hasRenamed = hasRenamed;
    }

    public String getAddress2() {
        return address2;
    }

    public boolean isAudio() {
        return audio;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setByte_downed(long byte_downed) {
        this.byte_downed = byte_downed;
    }

    public void setBytes_total(long bytes_total) {
        this.bytes_total = bytes_total;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }
}
