package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ConfigResponseBean implements Serializable {
    public ConfigDataBean data;
    public String msg;

    public ConfigDataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
