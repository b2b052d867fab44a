package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChartBean implements Serializable {
    public ChartBean.DataBean data;

    public ChartBean.DataBean getData() {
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
            public String id;
            public String cover;
            public String update_str;
            public String songs;

            public String getSongs() {
                return songs;
            }

            public String getUpdate_str() {
                return update_str;
            }

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }
        }
    }
}
