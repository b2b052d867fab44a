package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecommendHeaderBean implements Serializable {

    public static class DataBean5 implements Serializable {
        public String cldata;

        public String getCldata() {
            return cldata;
        }
    }
}
