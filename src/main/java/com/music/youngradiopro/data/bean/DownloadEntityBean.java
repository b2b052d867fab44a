package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadEntityBean implements Serializable {
    public int videofrom;
    public int type;
    public String title;
    public String downPosterUrl;
    public long loadingLength;
    public long speed;
    public int progress;
    public int downStatus;
    public long spare3;
    public String movie_id;
    public String videoType;
    public String fileName;
    public long totalSize;

    public int getProgress() {
        return progress;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public long getSpare3() {
        return spare3;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setSpare3(long spare3) {
        this.spare3 = spare3;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
