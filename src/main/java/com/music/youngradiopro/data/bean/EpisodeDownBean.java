package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EpisodeDownBean implements Serializable {
    public int downStatus;
    public String fileName;
    public String downUrl;
    public String path;
    public String address;
    public String tvId;
    public long spare3;

    public String getAddress() {
        return address;
    }

    public String getTvId() {
        return tvId;
    }

    public long getSpare3() {
        return spare3;
    }
}
