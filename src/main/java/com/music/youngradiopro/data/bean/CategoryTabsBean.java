package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CategoryTabsBean implements Serializable {
    public String data;
    public String conf;
    public String bgcover;

    public String getData() {
        return data;
    }

    public String getConf() {
        return conf;
    }

    public String getBgcover() {
        return bgcover;
    }

    public static class ConfBean implements Serializable {
        public String sub;
        public String id;
        public String title;


        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public String getSub() {
            return sub;
        }
    }
}
