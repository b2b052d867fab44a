package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MixHistoryBean implements Serializable {
    public String movieId;

    public String getMovieId() {
        return movieId;
    }
}
