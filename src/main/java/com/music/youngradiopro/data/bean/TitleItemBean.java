package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TitleItemBean implements Serializable {
    public String title;
    public boolean isselect;
}
