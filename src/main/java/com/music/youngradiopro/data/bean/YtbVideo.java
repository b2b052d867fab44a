package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YtbVideo implements Serializable {

    public static class DataBean implements Serializable {
    }
}
