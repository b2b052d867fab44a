/*
 * Holds a tab page: data is a list of movie entries, bgcover a single string, and conf a list of
 * tabs whose sub lists reuse ChannelConfBean's SubBean with its sid and title.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryTabsBean implements Serializable {
    public ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;
    public List<CategoryTabsBean.ConfBean> conf;
    public String bgcover;

    public ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public List<CategoryTabsBean.ConfBean> getConf() {
        return conf;
    }

    public String getBgcover() {
        return bgcover;
    }

    public static class ConfBean implements Serializable {
        /**
         * Typed as ArrayList rather than List, so callers get ArrayList methods without a cast.
         */
        public ArrayList<ChannelConfBean.ConfBean.SubBean> sub;
        public String id;
        public String title;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public ArrayList<ChannelConfBean.ConfBean.SubBean> getSub() {
            return sub;
        }
    }
}
