package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioListBean implements Serializable {
    public String data;
}
