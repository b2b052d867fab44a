package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TTLinkBean implements Serializable {
    public String data;
}
