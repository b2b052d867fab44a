package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PagedListBean implements Serializable {
    public List<PagedListBean.Data> data;

    public List<PagedListBean.Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}
