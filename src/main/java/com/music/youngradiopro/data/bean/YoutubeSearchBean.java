package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YoutubeSearchBean implements Serializable {

    public static class SearchYoutubeBeanNew2 implements Serializable {
    }
}
