package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GuideAppBean implements Serializable {
    public String icon1;
    public String link1;
    public String app_name;
    public String cId;
    public String type;
    public String repaly_name;
    public String tab_id;
    public GuideAppBean partid;
    public int guide_type;
    public String text2;
}
