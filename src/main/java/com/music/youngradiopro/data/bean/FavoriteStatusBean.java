package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class FavoriteStatusBean implements Serializable {
    public int status;
    public List<FavoriteStatusBean.DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<FavoriteStatusBean.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
