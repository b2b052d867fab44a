package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TopRadioBean implements Serializable {
    public String data;
}
