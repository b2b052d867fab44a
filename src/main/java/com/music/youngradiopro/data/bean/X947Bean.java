package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class X947Bean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
