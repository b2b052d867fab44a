/*
 * Holds a list of DataBean entries, each pairing a page string with a status string. getData
 * returns the stored list, so callers iterating it should handle null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PageEventBean implements Serializable {
    public List<PageEventBean.DataBean> data;

    public List<PageEventBean.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String status;
        public String page;

        public String getPage() {
            return page;
        }

        public String getStatus() {
            return status;
        }
    }
}
