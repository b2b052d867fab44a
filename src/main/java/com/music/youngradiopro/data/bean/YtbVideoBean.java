package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YtbVideoBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
