package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadedVideoBean implements Serializable {
    public String path;
    public String postUrl;
    public String movieId;
    public int videofrom;
    public String title;

    public String getTitle() {
        return title;
    }
}
