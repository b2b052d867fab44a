/*
 * Parses a notice summary in which data holds two int counters, cnts and cur_cnts, and data_2
 * lists DataBean2 items with type, color and text. Both top-level getters return the stored
 * objects, which are null if unset.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeResponse2 implements Serializable {
    public DataBean data;
    public List<DataBean2> data_2;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * cnts and cur_cnts read 0 when unset, so a zero cannot be told apart from a missing
         * value.
         */
        public int cnts;
        public int cur_cnts;

        public int getCnts() {
            return cnts;
        }

        public int getCur_cnts() {
            return cur_cnts;
        }
    }

    public List<DataBean2> getData_2() {
        return data_2;
    }

    public static class DataBean2 implements Serializable {

        public String type;
        public String color;
        public String text;
        /**
         * text15 has no getter or setter. text, color and type can be set through methods, but
         * only type can be read through one.
         */
        public String text15;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
