package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChartResponse2 implements Serializable {

    public static class DataBean implements Serializable {

        public static class GlobalChartsBean implements Serializable {
        }
    }
}
