package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {

    public static class DataBean implements Serializable {
    }

    public static class DataBean2 implements Serializable {
    }
}
