package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FavoriteItemBean implements Serializable {
    public int videofrom;
    public String movieId;

    public String getMovieId() {
        return movieId;
    }
}
