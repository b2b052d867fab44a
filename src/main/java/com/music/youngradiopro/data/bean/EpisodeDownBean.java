package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EpisodeDownBean implements Serializable {
    public String downStatus;
    public String fileName;
    public String downUrl;
    public String path;
    public String address;
    public String tvId;
    public String spare3;

    public String getAddress() {
        return address;
    }

    public String getTvId() {
        return tvId;
    }

    public String getSpare3() {
        return spare3;
    }
}
