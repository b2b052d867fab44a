package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SectionItemBean implements Serializable {
    public String yid;
    public String name;
    public String artist_name;
    public String order;
    public String id;
    public String module_key;
    public String cover;
    public boolean play_cnts;
    public String totalSize;
    public String downStatus;
    public String downType;
    public String progress;

    public String getTotalSize() {
        return totalSize;
    }

    public String getDownStatus() {
        return downStatus;
    }

    public String getDownType() {
        return downType;
    }

    public String getProgress() {
        return progress;
    }
}
