package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AnxzBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String name;
        public String cover;
        public String id;


        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }
    }
}
