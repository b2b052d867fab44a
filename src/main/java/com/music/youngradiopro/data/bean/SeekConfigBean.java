package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SeekConfigBean implements Serializable {
    public String data;
}
