package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AdBrandBean implements Serializable {
    public String l3;
    public String bundleid;
    public String l2;
    public String link3;
    public String link2;
    public boolean name;
    public String k4;

    public String getK4() {
        return k4;
    }
}
