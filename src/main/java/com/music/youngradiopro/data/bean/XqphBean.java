package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class XqphBean implements Serializable {
    public String name;
    public String url;
    public String cover;
}
