/*
 * Wraps a list of DataBean entries under data; each entry pairs a status with a page, both kept as
 * strings, so any numeric comparison needs parsing first.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CheckStatusBean implements Serializable {
    public List<CheckStatusBean.DataBean> data;

    public List<CheckStatusBean.DataBean> getData() {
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
