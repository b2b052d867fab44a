/*
 * Wraps a DataBean whose trailer list holds the nested TrailerListBean.TrailerBean, not the
 * top-level TrailerBean of the same package, because inside this class the simple name resolves to
 * the member class. Each entry carries the strings cover, name and yid plus the int browser_count,
 * and every one of these has both a getter and a setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class TrailerListBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Reading entries means calling getData and then getTrailer, and either can return null
         * when unset.
         */
        public List<TrailerBean> trailer;

        public List<TrailerBean> getTrailer() {
            return trailer;
        }
    }

    public static class TrailerBean implements Serializable {

        public String cover;
        /**
         * browser_count defaults to 0, so an entry that was never given a count reads as 0.
         */
        public int browser_count;
        public String name;
        public String yid;

        public String getYid() {
            return yid;
        }

        public String getName() {
            return name;
        }

        public int getBrowser_count() {
            return browser_count;
        }

        public String getCover() {
            return cover;
        }

        public void setBrowser_count(int browser_count) {
            this.browser_count = browser_count;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }
    }
}
