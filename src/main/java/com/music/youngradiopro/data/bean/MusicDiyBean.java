package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MusicDiyBean implements Serializable {
    public String youtube_id;
    public int type;

    public void setType(int type) {
        this.type = type;
    }
}
