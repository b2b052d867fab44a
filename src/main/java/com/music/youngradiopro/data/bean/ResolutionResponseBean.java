package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ResolutionResponseBean implements Serializable {
    public String data;
}
