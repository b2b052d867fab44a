package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieFilterBean implements Serializable {
    public String conf;
    public String data;

    public String getConf() {
        return conf;
    }

    public String getData() {
        return data;
    }

    public static class ConfBean implements Serializable {
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
    }
}
