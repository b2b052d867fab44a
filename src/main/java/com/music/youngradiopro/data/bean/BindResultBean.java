package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BindResultBean implements Serializable {
    public String data;

    public static class DataBean implements Serializable {
    }
}
