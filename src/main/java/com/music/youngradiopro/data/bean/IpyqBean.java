package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class IpyqBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class GdNstllBean implements Serializable {
            public String cancel;
            public String update;
            public String text;
            public String t3;
            public String title;
            public String l3;
            public String a1;
            public String status;

            public String getStatus() {
                return status;
            }

            public String getA1() {
                return a1;
            }

            public String getL3() {
                return l3;
            }

            public String getTitle() {
                return title;
            }

            public String getT3() {
                return t3;
            }

            public String getText() {
                return text;
            }

            public String getUpdate() {
                return update;
            }

            public String getCancel() {
                return cancel;
            }
        }
    }
}
