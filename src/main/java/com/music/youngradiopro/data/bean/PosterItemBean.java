package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PosterItemBean implements Serializable {
    public String title;
    public String cover;
    public String id;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }
}
