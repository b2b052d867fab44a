package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeaturedResponse implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class FlexBean implements Serializable {
        }
    }
}
