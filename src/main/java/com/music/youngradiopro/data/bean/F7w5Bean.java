package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class F7w5Bean implements Serializable {
    public String text;

    public void setText(String text) {
        this.text = text;
    }
}
