package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GridSectionBean implements Serializable {
    public String list;
    public String order;
    public String l;
    public String n;
    public String t;
    public String ibtn2;
    public String tabN;
}
