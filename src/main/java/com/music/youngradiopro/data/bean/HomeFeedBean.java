package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HomeFeedBean implements Serializable {
    public String data;
    public String total;
    public String pagecnt;
    public String shortcut;
    public String mig;
    public String mgk;
    public String eig;
    public String imu;

    public String getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public String getPagecnt() {
        return pagecnt;
    }

    public String getShortcut() {
        return shortcut;
    }

    public String getMig() {
        return mig;
    }

    public String getMgk() {
        return mgk;
    }

    public String getEig() {
        return eig;
    }

    public String getImu() {
        return imu;
    }

    public static class DataBeanX implements Serializable {
    }
}
