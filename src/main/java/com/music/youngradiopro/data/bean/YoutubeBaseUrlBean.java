package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YoutubeBaseUrlBean implements Serializable {
    public String data;
}
