/*
 * Wraps one data object with three strings, logout, cflink and mflx_vid, each of which is null
 * until set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MDetailBean implements Serializable {
    public MDetailBean.MovieDetailBean1 data;

    public static class MovieDetailBean1 implements Serializable {
        public String logout;

        public String cflink;
        public String mflx_vid;
    }
}
