package com.music.youngradiopro.data.bean;

/**
 * Public fields with no accessors. cover is an int and defaults to 0 when never set.
 */
public class CoverItemBean {
    public String id;
    public String m_type_2;
    public String title;
    public int cover;
    public String name;
    public String url;
}
