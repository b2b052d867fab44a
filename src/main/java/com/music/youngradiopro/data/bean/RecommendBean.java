package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecommendBean implements Serializable {
    public String data_2;

    public String getData_2() {
        return data_2;
    }

    public static class RecommendPlaylistBean implements Serializable {
    }
}
