package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieBriefBean implements Serializable {
    public String title;
    public String id;
    public String cover;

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
