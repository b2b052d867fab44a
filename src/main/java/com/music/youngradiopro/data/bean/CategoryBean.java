package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    public String id;
    public String title;
    public boolean isselect;
    public String type;
    public String list;
    public String name;
    public String desc;
    public String logo;
    public List<CategoryBean> secondTitle;

    public List<CategoryBean> getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(List<CategoryBean> secondTitle) {
        this.secondTitle = secondTitle;
    }

    public static class DataBeanS implements Serializable {
    }

    public static class Params implements Serializable {
    }
}
