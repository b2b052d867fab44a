package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FavoriteStatusBean implements Serializable {
    public int status;
    public String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
