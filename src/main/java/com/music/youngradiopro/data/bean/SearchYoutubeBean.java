package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchYoutubeBean implements Serializable {
    public String data;

    public static class SearchYoutubeBeanNew2 implements Serializable {
    }
}
