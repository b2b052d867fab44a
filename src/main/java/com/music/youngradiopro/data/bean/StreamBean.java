package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class StreamBean implements Serializable {
    public String stream;
    public String streams;
}
