package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class GridSectionBean implements Serializable {
    public List<GridItemBean> list;
    public String order;
    public String l;
    public String n;
    public String t;
    public String ibtn2;
    public String tabN;
}
