package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecentPlayResponse implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String tab3;

        public String tab2;

        public String tab1;

        public String tinfo;

        public String minfo;


        public String getMinfo() {
            return minfo;
        }

        public String getTinfo() {
            return tinfo;
        }

        public String getTab1() {
            return tab1;
        }

        public String getTab2() {
            return tab2;
        }

        public String getTab3() {
            return tab3;
        }

        public static class Tab1Bean implements Serializable {
        }
    }
}
