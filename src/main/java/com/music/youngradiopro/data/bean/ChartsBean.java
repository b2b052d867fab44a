/*
 * Holds GlobalChartsBean, the global chart entry with cover, update_str, name and id;
 * ChartBean.DataBean stores global_charts as a list of this type, and the two outer classes only
 * nest it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChartsBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class GlobalChartsBean implements Serializable {
            public String cover;
            public String update_str;
            public String name;
            public String id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUpdate_str() {
                return update_str;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
