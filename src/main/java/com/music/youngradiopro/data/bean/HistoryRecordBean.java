package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class HistoryRecordBean implements Serializable {
    public Date savedate;
    public String isSelect;
    public String listId;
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
}
