/*
 * Wraps one nested DataBean whose m4a string is the only value it carries, and data stays null
 * until something assigns it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongStreamBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String m4a;
    }
}
