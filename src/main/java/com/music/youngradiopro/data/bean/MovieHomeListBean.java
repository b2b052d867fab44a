/*
 * Nested MovieHomeBean2 holds five strings: id, cover, title, quality and rate. rate stays a
 * String, so any numeric use needs parsing by the reader.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieHomeListBean implements Serializable {

    public static class MovieHomeBean2 implements Serializable {
        public String id;
        public String cover;
        public String title;
        public String quality;
        public String rate;
    }
}
