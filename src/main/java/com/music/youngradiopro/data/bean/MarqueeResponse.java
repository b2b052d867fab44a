/*
 * The outer class has no fields. Its nested DataBean2 holds four strings, val, type, color and
 * text, each with a getter, and color is kept as text rather than a parsed value.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MarqueeResponse implements Serializable {

    public static class DataBean2 implements Serializable {
        public String val;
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
    }
}
