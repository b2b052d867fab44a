package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ResolutionBean implements Serializable {
    public String data;
}
