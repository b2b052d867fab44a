package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayableMediaBean implements Serializable {
    public boolean isAudio;
    public String fileName;
    public String address;
    public String youtubeId;
    public String id;

    public String getFileName() {
        return fileName;
    }

    public String getAddress() {
        return address;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getId() {
        return id;
    }
}
