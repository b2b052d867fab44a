package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ShareInfoBean implements Serializable {
    public String data;
    public String status;

    public String getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean implements Serializable {
    }
}
