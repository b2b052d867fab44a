package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TopicListBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        public String top_coll;

        public String getTop_coll() {
            return top_coll;
        }
    }
}
