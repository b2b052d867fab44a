package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieInfoBean implements Serializable {
    public String id;
    public String cover;
    public String movieId;
    public String postUrl;
    public String title;
    public int videofrom;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
