/*
 * Holds a list of DataBeanX entries, each extending MovieListBean.DataBeanX with one extra
 * top_coll string that has a getter. getData returns the stored list, which may be null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class TopicListBean implements Serializable {
    public List<TopicListBean.DataBeanX> data;

    public List<TopicListBean.DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX extends MovieListBean.DataBeanX {
        public String top_coll;

        public String getTop_coll() {
            return top_coll;
        }
    }
}
