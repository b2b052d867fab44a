package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChartsPageBean implements Serializable {

    public static class DataBean implements Serializable {
        public String global_charts;

        public String type;


        public String getType() {
            return type;
        }

        public String getGlobal_charts() {
            return global_charts;
        }

        public static class GlobalChartsBean implements Serializable {
        }
    }
}
