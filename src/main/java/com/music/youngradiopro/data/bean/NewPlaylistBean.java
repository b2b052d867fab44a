package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NewPlaylistBean implements Serializable {
    public String status;
    public String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
