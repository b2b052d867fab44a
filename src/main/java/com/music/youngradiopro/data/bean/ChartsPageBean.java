package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChartsPageBean implements Serializable {

    public static class DataBean implements Serializable {
        public List<ChartsBean.DataBean.GlobalChartsBean> global_charts;
        public int type;

        public int getType() {
            return type;
        }

        public List<ChartsBean.DataBean.GlobalChartsBean> getGlobal_charts() {
            return global_charts;
        }

        public static class GlobalChartsBean implements Serializable {
            public String cover;
            public String name;
            public String id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
