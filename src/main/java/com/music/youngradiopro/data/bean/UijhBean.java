package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UijhBean implements Serializable {
    public String data;
}
