package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChartBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class ChartItemBean implements Serializable {
        public String id;
        public String title;
        public String mtype;
        public String cover;
        public String order;
    }

    public static class DataBean implements Serializable {
        public int type;
        public String global_charts;
        public String hot_songs;


        public String getHot_songs() {
            return hot_songs;
        }

        public String getGlobal_charts() {
            return global_charts;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class HotSongsBean implements Serializable {
        }
    }
}
