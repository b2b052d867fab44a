package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchYoutubeResult implements Serializable {

    public static class SearchYoutubeBeanNew2 implements Serializable {
    }
}
