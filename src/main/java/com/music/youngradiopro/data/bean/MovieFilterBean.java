/*
 * Pairs filter configuration with result items. conf lists ConfBean groups, each with a title, an
 * id and sub options that carry their own title and sid, while data holds Movies20Bean results. A
 * separate nested MovieOrTVScreenBean2 groups five FilterItemBean lists for type, genre, pub,
 * orderby and country.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieFilterBean implements Serializable {
    public List<MovieFilterBean.ConfBean> conf;
    /**
     * Declared as ArrayList, so getData returns that concrete type rather than a plain List.
     */
    public ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;

    public List<MovieFilterBean.ConfBean> getConf() {
        return conf;
    }

    public ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public static class ConfBean implements Serializable {
        public List<SubBean> sub;
        public String title;
        public String id;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public static class SubBean implements Serializable {
            public String title;
            /**
             * Each option carries only a title and a sid, both strings, with no link back to its
             * group.
             */
            public String sid;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<FilterItemBean> type;
        public List<FilterItemBean> genre;
        public List<FilterItemBean> pub;
        public List<FilterItemBean> orderby;
        public List<FilterItemBean> country;
    }
}
