package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class StarListBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
