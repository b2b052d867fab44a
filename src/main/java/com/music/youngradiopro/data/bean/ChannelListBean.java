package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChannelListBean implements Serializable {

    public static class Data implements Serializable {
    }

    public static class Data3 implements Serializable {
    }

    public static class DataBeanX implements Serializable {
    }
}
