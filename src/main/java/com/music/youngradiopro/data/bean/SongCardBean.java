package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongCardBean implements Serializable {
    public String play_cnts;
    public String name;
    public String cover;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
