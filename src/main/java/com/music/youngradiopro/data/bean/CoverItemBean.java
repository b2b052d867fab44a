package com.music.youngradiopro.data.bean;

/**
 * Public fields with no accessors. cover is an int and defaults to 0 when never set.
 */
public class CoverItemBean {
    public int cover;
    public String name;
    public String url;
}
