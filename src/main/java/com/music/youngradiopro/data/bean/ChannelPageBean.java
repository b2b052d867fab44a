package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChannelPageBean implements Serializable {
    public String data;
    public String conf;
    public String dl;

    public String getData() {
        return data;
    }

    public String getConf() {
        return conf;
    }

    public String getDl() {
        return dl;
    }

    public static class Data implements Serializable {
    }

    public static class Data2 implements Serializable {
        public String g2;
        public String id;
        public String title;


        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public String getG2() {
            return g2;
        }
    }
}
