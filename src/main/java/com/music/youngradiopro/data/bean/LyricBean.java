package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LyricBean implements Serializable {
    public String lyric;

    public String getLyric() {
        return lyric;
    }
}
