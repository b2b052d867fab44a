package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class VideoPageBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
