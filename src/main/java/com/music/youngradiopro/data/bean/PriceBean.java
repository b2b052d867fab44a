/*
 * The outer class holds nothing. Data pairs a trail and a month PriceData, and each PriceData has
 * name, price, cntNew and show strings that its getters return unchanged. PriceData2 is a separate
 * shape whose month is a MonthBean of h2 and t1 strings. Prices are kept as strings, so any
 * arithmetic needs parsing first.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {

    public static class Data implements Serializable {
        public PriceBean.PriceData trail;
        public PriceBean.PriceData month;

        public PriceBean.PriceData getMonth() {
            return month;
        }

        public PriceBean.PriceData getTrail() {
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

    /**
     * Unrelated to PriceData: month here is a MonthBean, not a PriceData, so the two shapes cannot
     * be swapped.
     */
    public static class PriceData2 implements Serializable {
        public MonthBean month;

        public static class MonthBean implements Serializable {
            public String h2;
            public String t1;
        }
    }
}
