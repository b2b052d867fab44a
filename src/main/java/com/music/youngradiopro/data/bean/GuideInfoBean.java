package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GuideInfoBean implements Serializable {
    public String bgcovers;
    public String icon1;
    public String link1;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String app_name;
    public int guide_type;
    public String cId;
    public String type;
    public String tab_id;
    public String repaly_name;
}
