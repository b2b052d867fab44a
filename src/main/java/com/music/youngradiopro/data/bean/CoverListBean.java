package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CoverListBean implements Serializable {
    public int status;
    public String data;

    public static class DataBean implements Serializable {
    }
}
