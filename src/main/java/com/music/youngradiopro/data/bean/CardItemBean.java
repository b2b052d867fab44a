package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CardItemBean implements Serializable {
    public String cover;
    public String id;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }
}
