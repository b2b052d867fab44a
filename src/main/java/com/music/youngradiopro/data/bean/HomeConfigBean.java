/*
 * The outer class has no fields and only groups two nested holders: DataBean2, a set of display
 * strings with a cover list, and DataBean5, which adds a string list and a U3qpBean child.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeConfigBean implements Serializable {

    /**
     * Only text, color, type, val and klink have getters; the remaining fields are read directly.
     */
    public static class DataBean2 implements Serializable {
        public String s2;
        public String s3img;
        public String s3;
        public String app_name;
        public String text4;
        public String text3;
        public String text2;
        public String text1;
        public String klink;
        public String icon1;
        public List<String> bgcovers;
        public String val;
        public String icon;
        public String type;
        public String color;
        public String text;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getType() {
            return type;
        }

        public String getVal() {
            return val;
        }

        public String getKlink() {
            return klink;
        }
    }

    public static class DataBean5 implements Serializable {
        public List<String> topm;
        public String btn;
        public String text;
        public String title;
        /**
         * Typed from U3qpBean's nested DataBean5, not from the DataBean5 declared here, so this
         * class depends on that outside type.
         */
        public U3qpBean.DataBean5.CldataBean cldata;

        public U3qpBean.DataBean5.CldataBean getCldata() {
            return cldata;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getBtn() {
            return btn;
        }

        public List<String> getTopm() {
            return topm;
        }
    }
}
