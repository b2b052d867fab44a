package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class IpyqBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class GdNstllBean implements Serializable {
        }
    }
}
