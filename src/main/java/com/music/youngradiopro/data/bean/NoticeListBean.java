package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NoticeListBean implements Serializable {

    public static class DataBean2 implements Serializable {
    }
}
