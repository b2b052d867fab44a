package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class NjjjBean implements Serializable {
    public String radio_name;
    public String id;
    public String description;
    public String logo100x100;
    public String logo300x300;
    public String genres;
    public List<String> stream;
}
