package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GridModuleBean implements Serializable {
    public String gTitle;
    public String info1;
    public String info2;
    public String info3;
    public String info4;
}
