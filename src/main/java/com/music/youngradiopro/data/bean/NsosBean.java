package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NsosBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }
}
