package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ParseResultBean implements Serializable {
    public String data;
}
