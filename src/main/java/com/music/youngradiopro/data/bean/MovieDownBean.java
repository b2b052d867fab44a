package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieDownBean implements Serializable {
    public String fileName;
    public String downPosterUrl;
    public int videofrom;
    public String title;
    public int type;
    public int downStatus;
    public String id;
    public String downUrl;
    public String path;
    public String error_Analytical_Info;
    public String address;
    public String movie_id;
    public long spare3;
    public long loadingLength;
    public long totalSize;
    public String progress;
    public long speed;

    public String getAddress() {
        return address;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public String getTitle() {
        return title;
    }

    public long getSpare3() {
        return spare3;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getProgress() {
        return progress;
    }

    public long getSpeed() {
        return speed;
    }
}
