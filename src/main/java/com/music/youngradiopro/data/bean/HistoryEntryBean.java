package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class HistoryEntryBean implements Serializable {
    public Date savedate;
    public String movieId;
    public int videofrom;
    public String postUrl;
    public String title;
    public long season_id;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }
}
