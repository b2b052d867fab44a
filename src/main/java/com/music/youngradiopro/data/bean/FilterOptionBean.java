package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FilterOptionBean implements Serializable {
    public String id;
    public String title;
    public boolean isselect;
}
