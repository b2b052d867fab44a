package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TopSectionBean implements Serializable {
    public String title;
    public String id;
    public String top;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getTop() {
        return top;
    }

    public static class TopItemBean implements Serializable {
    }
}
