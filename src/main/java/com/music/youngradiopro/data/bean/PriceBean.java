package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {

    public static class Data implements Serializable {
        public String trail;
        public String month;


        public String getMonth() {
            return month;
        }

        public String getTrail() {
            return trail;
        }
    }

    public static class PriceData implements Serializable {
        public String name;
        public String price;
        public String cntNew;
        public String show;


        public String getShow() {
            return show;
        }

        public String getCntNew() {
            return cntNew;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }
    }

    public static class PriceData2 implements Serializable {
        public String month;

    }
}
