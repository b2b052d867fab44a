package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioDataBean implements Serializable {
    public boolean id;
    public String playDate;
    public String streams;
    public String stream;
}
