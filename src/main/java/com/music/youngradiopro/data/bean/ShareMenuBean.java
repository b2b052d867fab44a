package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ShareMenuBean implements Serializable {
    public String data;
}
