package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class RecentMovieBean implements Serializable {
    public String title;
    public String playProgress;
    public Date savedate;
    public String movieId;
}
