package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FilterItemBean implements Serializable {
    public String id;
    public String title;
    public boolean isselect;
}
