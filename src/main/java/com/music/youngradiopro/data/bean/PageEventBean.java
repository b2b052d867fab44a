package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PageEventBean implements Serializable {
    public String data;

    public String getData() {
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
