package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AdBrandBean implements Serializable {
    public String l3;
    public String bundleid;
    public String l2;
    public String link3;
    public String link2;
    public String name;
    public int k4;

    public int getK4() {
        return k4;
    }
}
