package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Xb1eBean implements Serializable {
    public String data;
}
