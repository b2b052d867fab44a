package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SectionListBean implements Serializable {
    public String data;
    public String shortcut;

    public String getData() {
        return data;
    }

    public String getShortcut() {
        return shortcut;
    }

    public static class DataBeanX implements Serializable {
    }
}
