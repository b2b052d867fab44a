package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    public String list;

    public String getList() {
        return list;
    }
}
