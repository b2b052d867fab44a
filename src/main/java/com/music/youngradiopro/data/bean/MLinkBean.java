package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MLinkBean implements Serializable {
    public String data;
}
