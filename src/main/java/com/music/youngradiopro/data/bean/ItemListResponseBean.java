package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ItemListResponseBean implements Serializable {
    public String data;
}
