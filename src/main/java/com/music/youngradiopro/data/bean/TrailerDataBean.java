package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TrailerDataBean implements Serializable {

    public static class TrailerBean implements Serializable {
    }
}
