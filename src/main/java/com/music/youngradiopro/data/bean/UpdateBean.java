package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class UpdateItemBean implements Serializable {
            public String l3;
            public String a1;
            public String u_product;
            public String u_status;
            public int status;
            public String update;
            public String t4;

            public String getT4() {
                return t4;
            }

            public String getUpdate() {
                return update;
            }

            public int getStatus() {
                return status;
            }

            public String getU_status() {
                return u_status;
            }

            public String getU_product() {
                return u_product;
            }

            public String getA1() {
                return a1;
            }

            public String getL3() {
                return l3;
            }
        }
    }
}
