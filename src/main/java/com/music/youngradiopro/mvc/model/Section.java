package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class Section implements Serializable {
    public int viewType;
    public String display_type;
    public String data;
    public String name;
    public String data_type;
}
