package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class RadioItemBean implements Serializable {
    public String id;
    public List<String> stream;
    public String streams;
    public String radio_name;
}
