package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class F07fBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
