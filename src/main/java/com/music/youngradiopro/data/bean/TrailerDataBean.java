package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TrailerDataBean implements Serializable {

    public static class TrailerBean implements Serializable {
        public String cover;
        public int browser_count;
        public String name;

        public String getName() {
            return name;
        }

        public int getBrowser_count() {
            return browser_count;
        }

        public String getCover() {
            return cover;
        }
    }
}
