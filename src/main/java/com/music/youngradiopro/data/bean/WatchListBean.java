package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class WatchListBean implements Serializable {
    public String movieId;
    public Date savedate;
    public int videofrom;
    public String postUrl;
    public String title;
}
