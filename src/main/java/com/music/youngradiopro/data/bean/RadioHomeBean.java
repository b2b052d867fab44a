package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioHomeBean implements Serializable {
    public String data;
}
