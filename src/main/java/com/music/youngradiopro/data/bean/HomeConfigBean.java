package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HomeConfigBean implements Serializable {

    public static class DataBean2 implements Serializable {
    }

    public static class DataBean5 implements Serializable {
    }
}
