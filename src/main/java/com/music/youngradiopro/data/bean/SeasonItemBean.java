package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SeasonItemBean implements Serializable {
    public String num;
    public boolean isPlaying;
}
