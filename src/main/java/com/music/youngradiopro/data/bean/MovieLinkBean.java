package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieLinkBean implements Serializable {
    public String data;
}
