package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ResultBean implements Serializable {
    public String status;
    public String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
