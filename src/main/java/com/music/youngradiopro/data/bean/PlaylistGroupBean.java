/*
 * The outer class holds no fields. Its nested DataBeanX describes one group with type strings, a
 * key, two names and a list of DataBean entries, and each entry gives cover, description, total
 * and browser strings. Every getter returns the stored field unchanged, and the list is returned
 * by reference rather than copied.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistGroupBean implements Serializable {

    public static class DataBeanX implements Serializable {
        public String data_type;
        public String info_type;
        public String playlist_key;
        public String secname;
        public String name;
        /**
         * Not initialised here, so it stays null until assigned; check getData before iterating.
         */
        public List<PlaylistGroupBean.DataBeanX.DataBean> data;

        public List<PlaylistGroupBean.DataBeanX.DataBean> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public String getSecname() {
            return secname;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getData_type() {
            return data_type;
        }

        public static class DataBean implements Serializable {
            public String browser;
            /**
             * Kept as a String, so a numeric total must be parsed by the caller.
             */
            public String total;
            public String desc;
            public String cover;

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }

            public String getTotal() {
                return total;
            }

            public String getBrowser() {
                return browser;
            }
        }
    }
}
