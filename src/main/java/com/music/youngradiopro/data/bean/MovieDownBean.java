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
    public boolean error_Analytical_Info;
    public String address;
    public String movie_id;
    public String spare3;
    public String loadingLength;
    public String totalSize;
    public String progress;
    public String speed;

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

    public String getSpare3() {
        return spare3;
    }

    public String getLoadingLength() {
        return loadingLength;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getProgress() {
        return progress;
    }

    public String getSpeed() {
        return speed;
    }
}
