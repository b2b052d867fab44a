package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RemoteConfigBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class D1Bean implements Serializable {
        }

        public static class GdNstllBean implements Serializable {
        }

        public static class D2Bean implements Serializable {
        }
    }
}
