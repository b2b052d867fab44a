package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieScreenResultBean implements Serializable {
    public String data;
}
