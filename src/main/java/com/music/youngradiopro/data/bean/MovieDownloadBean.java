package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieDownloadBean implements Serializable {
    public int videofrom;
    public String downPosterUrl;
    public int type;
    public int videoFormat;
    public String path;
    public int downStatus;
    public String fileName;
    public String downUrl;
    public String movieId;
    public String postUrl;
    public String title;
    public String movie_id;
    public String address;
    public String videoType;
    public int progress;
    public long loadingLength;
    public long totalSize;
    public long spare3;
    public boolean read;
    public long spare2;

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

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpare3() {
        return spare3;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }
}
