package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HistoryRecordBean implements Serializable {
    public boolean savedate;
    public String isSelect;
    public String listId;
    public String movieId;
    public String path;
    public String playProgress;
    public String totalPlayProgress;
    public String postUrl;
    public String title;
    public String videofrom;
    public String rate;
    public String sName;
    public String eName;
}
