package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TagBean implements Serializable {
    public String title;
    public boolean isselect;
}
