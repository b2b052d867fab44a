package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    public String data;

    public static class DataBean implements Serializable {
    }

    public static class VideoBean implements Serializable {
    }
}
