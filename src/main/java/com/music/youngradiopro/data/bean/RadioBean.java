package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioBean implements Serializable {
    public String radio_name;
    public String logo100x100;
    public String logo300x300;
    public String genres;
    public boolean id;
    public String description;
    public String streams;
    public String stream;
}
