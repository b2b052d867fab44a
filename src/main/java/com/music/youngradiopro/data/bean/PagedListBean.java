package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PagedListBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}
