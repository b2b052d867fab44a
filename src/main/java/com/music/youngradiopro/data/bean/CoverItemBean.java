package com.music.youngradiopro.data.bean;

/**
 * Public fields with no accessors.
 */
public class CoverItemBean {
    public String id;
    public String m_type_2;
    public String title;
    public String cover;
    public String name;
    public String url;
}
