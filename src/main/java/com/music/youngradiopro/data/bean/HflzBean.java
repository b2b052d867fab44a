package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HflzBean implements Serializable {
    public String num;
    public boolean isPlaying;
}
