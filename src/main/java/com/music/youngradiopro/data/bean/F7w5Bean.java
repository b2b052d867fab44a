package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class F7w5Bean implements Serializable {
    public int resId;
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
