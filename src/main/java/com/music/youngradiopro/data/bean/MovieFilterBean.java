package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieFilterBean implements Serializable {
    public String conf;
    public String data;

    public String getConf() {
        return conf;
    }

    public String getData() {
        return data;
    }

    public static class ConfBean implements Serializable {
        public String sub;
        public String title;
        public String id;


        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSub() {
            return sub;
        }

        public static class SubBean implements Serializable {
        }
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public String type;
        public String genre;
        public String pub;
        public String orderby;
        public String country;
    }
}
