package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Mp4LinkBean implements Serializable {
    public String status;
    public String data;
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
