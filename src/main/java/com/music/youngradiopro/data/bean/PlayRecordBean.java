package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class PlayRecordBean implements Serializable {
    public Date savedate;
    public String isSelect;
    public long listId;
    public String movieId;
    public String path;
    public float playProgress;
    public int totalPlayProgress;
    public String postUrl;
    public String title;
    public int videofrom;
    public String rate;
    public String sName;
    public String eName;

    public String getTitle() {
        return title;
    }

    public String getPostUrl() {
        return postUrl;
    }
}
