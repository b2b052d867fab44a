package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PosterBean implements Serializable {
    public String postUrl;
    public int videofrom;
    public String movieId;
    public String title;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }
}
