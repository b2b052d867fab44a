package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieHistoryBean implements Serializable {
    public String title;
    public String playProgress;
    public String savedate;
    public String movieId;
    public int videofrom;
    public String postUrl;
    public boolean isSelect;
}
