package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class HomeSectionBean implements Serializable {
    public int viewType;
    public List<BannerItemBean> data;
    public String name;
    public String seeall;
    public String seeall_value;
    public String open_mode;
    public String open_mode_value;
    public String secname;
}
