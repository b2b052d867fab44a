package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class HomeSectionBean implements Serializable {
    public String viewType;
    public String data;
    public String name;
    public String seeall;
    public String seeall_value;
    public String open_mode;
    public String open_mode_value;
    public String secname;
}
