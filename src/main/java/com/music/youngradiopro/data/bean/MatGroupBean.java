package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MatGroupBean implements Serializable {
    public String name;
    public String data;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
