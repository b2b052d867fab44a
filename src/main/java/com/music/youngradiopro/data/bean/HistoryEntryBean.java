package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class HistoryEntryBean implements Serializable {
    public Date savedate;
    public boolean movieId;
    public int videofrom;
    public String postUrl;
    public String title;

    public boolean getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }
}
