package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FileItemBean implements Serializable {
    public String fileName;
    public String youtubeId;

    public String getYoutubeId() {
        return youtubeId;
    }
}
