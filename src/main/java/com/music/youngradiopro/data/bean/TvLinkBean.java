package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TvLinkBean implements Serializable {
    public String data;
}
