package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AefvBean implements Serializable {
    public String list;
    public String glink;
    public String logo;
    public String name;
    public String title;
    public String desc;
    public String ibtn;
    public String ebtn;
    public String cbtn;

    public String getList() {
        return list;
    }

    public String getGlink() {
        return glink;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIbtn() {
        return ibtn;
    }

    public String getEbtn() {
        return ebtn;
    }

    public String getCbtn() {
        return cbtn;
    }
}
