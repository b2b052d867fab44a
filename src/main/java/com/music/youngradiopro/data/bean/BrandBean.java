package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BrandBean implements Serializable {
    public String link3;
    public String bundleid;
    public String link2;
    public String name;
    public String title1;
}
