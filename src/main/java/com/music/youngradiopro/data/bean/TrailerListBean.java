package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TrailerListBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class TrailerBean implements Serializable {

        public String cover;
        public int browser_count;
        public String name;
        public String yid;

        public String getYid() {
            return yid;
        }

        public String getName() {
            return name;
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
