package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DetailInfoBean implements Serializable {
    public String data_3;
    public String data;
}
