package com.music.youngradiopro.data.bean;

import java.util.List;

public class AefvBean extends BrandAdBean {
    public List<CwlwBean> list;
    public String name;
    public String title;
    public String desc;

    public List<CwlwBean> getList() {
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
