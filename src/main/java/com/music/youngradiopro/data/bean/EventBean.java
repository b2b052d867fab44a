package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EventBean implements Serializable {
    public String playList;

    public String getPlayList() {
        return playList;
    }
}
