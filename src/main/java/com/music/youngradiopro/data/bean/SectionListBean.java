/*
 * Serializable section payload: a list of DataBeanX sections plus a shortcut list of
 * HomeDataBean.DataBeanS. Each section carries display and see-all strings, a total count, and two
 * item lists, one of chart entries and one of MovieListBean items; every getter returns its field
 * directly, so lists come back as the stored objects and edits to them change the bean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SectionListBean implements Serializable {
    public List<DataBeanX> data;
    public List<HomeDataBean.DataBeanS> shortcut;

    public List<DataBeanX> getData() {
        return data;
    }

    public List<HomeDataBean.DataBeanS> getShortcut() {
        return shortcut;
    }

    public static class DataBeanX implements Serializable {
        public String moreflag;
        /**
         * Chart entries are kept apart from the data list and have their own getter.
         */
        public List<HomeDataBean.DataBeanT> data_charts;
        public String display_type;
        public String cover;
        /**
         * The only numeric field in a section; it is an int that defaults to 0, while the other
         * values are Strings that stay null when unset.
         */
        public int total;
        public String seeall_value;
        public String seeall;
        public String open_mode;
        public String playlist_key;
        /**
         * Shares its name with the outer data field but holds MovieListBean.DataBeanX.DataBean
         * items, not sections.
         */
        public List<MovieListBean.DataBeanX.DataBean> data;
        public String name;
        public String data_type;
        public String info_type;
        public String secname;

        public String getSecname() {
            return secname;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getData_type() {
            return data_type;
        }

        public String getName() {
            return name;
        }

        public List<MovieListBean.DataBeanX.DataBean> getData() {
            return data;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getOpen_mode() {
            return open_mode;
        }

        public String getSeeall() {
            return seeall;
        }

        public String getSeeall_value() {
            return seeall_value;
        }

        public int getTotal() {
            return total;
        }

        public String getCover() {
            return cover;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public List<HomeDataBean.DataBeanT> getData_charts() {
            return data_charts;
        }

        public String getMoreflag() {
            return moreflag;
        }
    }
}
