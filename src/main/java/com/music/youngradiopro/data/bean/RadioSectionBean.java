package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioSectionBean implements Serializable {
    public String genres_data;
    public String title;
    public int type;
    public String info;
}
