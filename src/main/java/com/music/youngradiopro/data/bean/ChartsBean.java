package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChartsBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class GlobalChartsBean implements Serializable {
        }
    }
}
