package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class RecentPlayBean implements Serializable {
    public int videofrom;
    public String movieId;
    public Date savedate;
    public int playProgress;
    public long totalPlayProgress;
    public String postUrl;
    public String title;
    public String rate;
    public String quality;

    public String getMovieId() {
        return movieId;
    }
}
