package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecommendListBean implements Serializable {

    public static class Data implements Serializable {
    }

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
