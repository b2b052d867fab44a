package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HistoryRequestBean implements Serializable {
    public String hashMap;
    public String yMid;
    public String yMids;

    public String getHashMap() {
        return hashMap;
    }

    public String getyMid() {
        return yMid;
    }

    public String getyMids() {
        return yMids;
    }

    public void setyMid(String yMid) {
        this.yMid = yMid;
    }

    public void setyMids(String yMids) {
        this.yMids = yMids;
    }
}
