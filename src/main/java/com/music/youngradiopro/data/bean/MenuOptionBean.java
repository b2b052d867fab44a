package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MenuOptionBean implements Serializable {
    public String text;
    public String type;

    public void setText(String text) {
        this.text = text;
    }

    public void settype(String type) {
        this.type = type;
    }
}
