package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieBean implements Serializable {
    public int downStatus;
    public String id;
    public String address;
    public String movie_id;

    public String getAddress() {
        return address;
    }

    public String getMovie_id() {
        return movie_id;
    }
}
