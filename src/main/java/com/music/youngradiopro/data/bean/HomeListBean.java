package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HomeListBean implements Serializable {

    public static class DataBeanX implements Serializable {
        public String data;


        public String getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            public String uname;


            public String getUname() {
                return uname;
            }
        }
    }
}
