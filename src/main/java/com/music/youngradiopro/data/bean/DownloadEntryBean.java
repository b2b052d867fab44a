package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadEntryBean implements Serializable {
    public DownloadEntryBean data;

    public void setData(DownloadEntryBean data) {
        this.data = data;
    }
}
