package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalSongBean implements Serializable {
    public String youtubeId;
    public String downStatus;

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getDownStatus() {
        return downStatus;
    }
}
