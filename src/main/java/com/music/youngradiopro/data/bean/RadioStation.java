package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class RadioStation implements Serializable {
    public String radio_name;
    public String logo100x100;
    public String logo300x300;
    public String genres;
    public boolean id;
    public List<String> stream;
    public String streams;
}
