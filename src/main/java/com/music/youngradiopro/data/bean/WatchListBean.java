package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class WatchListBean implements Serializable {
    public boolean movieId;
    public String savedate;
    public int videofrom;
    public String postUrl;
    public String title;
}
