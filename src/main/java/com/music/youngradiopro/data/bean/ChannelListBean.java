package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChannelListBean implements Serializable {

    public static class Data implements Serializable {
    }

    public static class Data3 implements Serializable {
        public String id;
        public String title;


        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
        }
    }
}
