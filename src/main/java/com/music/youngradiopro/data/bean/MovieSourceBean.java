/*
 * Holds a link string and its size in the nested MovieDetailBean3, with both values kept as
 * Strings.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieSourceBean implements Serializable {

    public static class MovieDetailBean3 implements Serializable {
        public String size;
        public String link;
    }
}
