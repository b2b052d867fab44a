package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalFileBean implements Serializable {
    public boolean isSelect;
    public String fileName;
    public String youtubeId;
    public String address;

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getAddress() {
        return address;
    }

    public String getFileName() {
        return fileName;
    }
}
