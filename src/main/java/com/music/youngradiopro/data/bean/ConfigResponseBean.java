package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ConfigResponseBean implements Serializable {
    public String data;
    public String msg;

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
