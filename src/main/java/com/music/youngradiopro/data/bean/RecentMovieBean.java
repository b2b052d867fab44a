package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecentMovieBean implements Serializable {
    public String title;
    public String playProgress;
    public String savedate;
    public String movieId;
}
