package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class RadioItemBean extends StreamBean implements Serializable {
    public String id;
    public String radio_name;
}
