/*
 * Models chart responses. data holds a DataBean with an int type, a list of global charts typed as
 * ChartsBean's GlobalChartsBean, and a list of HotSongsBean, each carrying an id, cover,
 * update_str and its own list of SongsBean with id and name. ChartItemBean is a separate flat
 * entry that ChartListBean uses for its data list.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChartBean implements Serializable {
    public ChartBean.DataBean data;

    public ChartBean.DataBean getData() {
        return data;
    }

    /**
     * Has no getters, so callers read its public fields; order is a string, not a number.
     */
    public static class ChartItemBean implements Serializable {
        public String id;
        public String title;
        public String mtype;
        public String cover;
        public String order;
    }

    public static class DataBean implements Serializable {
        /**
         * Primitive int, so it reads 0 when the payload omits it, never null.
         */
        public int type;
        public List<ChartsBean.DataBean.GlobalChartsBean> global_charts;
        public List<HotSongsBean> hot_songs;

        public List<HotSongsBean> getHot_songs() {
            return hot_songs;
        }

        public List<ChartsBean.DataBean.GlobalChartsBean> getGlobal_charts() {
            return global_charts;
        }

        public void setGlobal_charts(List<ChartsBean.DataBean.GlobalChartsBean> global_charts) {
            this.global_charts = global_charts;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class HotSongsBean implements Serializable {
            public String id;
            public String cover;
            public String update_str;
            /**
             * Songs of this hot-song entry, nested one level below the DataBean list.
             */
            public List<SongsBean> songs;

            public List<SongsBean> getSongs() {
                return songs;
            }

            public static class SongsBean implements Serializable {
                public String id;
                public String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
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
