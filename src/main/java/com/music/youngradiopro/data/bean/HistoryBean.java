package com.music.youngradiopro.data.bean;

import java.util.Date;

public class HistoryBean extends QnviBean {
    public long totalPlayProgress;
    public int playProgress;
    public Date savedate;
    public String movieId;
    public String postUrl;
    public String title;
    public String rate;
    public int videofrom;
    public String sName;
    public String eName;

    public String getMovieId() {
        return movieId;
    }
}
