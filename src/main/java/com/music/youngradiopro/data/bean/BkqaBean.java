package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BkqaBean implements Serializable {
    public int videofrom;
    public String movieId;
    public String title;
    public String rate;
    public String postUrl;

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getMovieId() {
        return movieId;
    }
}
