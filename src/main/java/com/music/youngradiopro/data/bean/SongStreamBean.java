package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongStreamBean implements Serializable {
    public String data;
}
