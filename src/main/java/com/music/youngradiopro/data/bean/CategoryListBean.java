package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CategoryListBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            public String id;
            public String logo;
            public String gif;
            public String list;
            public String title;

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
