package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Bp1nBean implements Serializable {

    public static class SearchYoutubeBeanNew2 implements Serializable {
    }
}
