package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BrandItemBean implements Serializable {
    public String name;
    public String url;
    public int cover;
}
