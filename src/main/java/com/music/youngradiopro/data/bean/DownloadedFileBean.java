package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadedFileBean implements Serializable {
    public int id;
    public String address;
    public String fileName;
    public String youtubeId;
    public String title;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getFileName() {
        return fileName;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
