package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class IphoBean implements Serializable {
    public String data;
    public String data2;
    public String data_3;

    public String getData() {
        return data;
    }

    public String getData2() {
        return data2;
    }

    public String getData_3() {
        return data_3;
    }

    public static class Data implements Serializable {
    }

    public static class Data2 implements Serializable {
    }

    public static class Data3 implements Serializable {
    }
}
