package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.util.List;
import java.io.Serializable;

public class RadioDataBean implements Serializable {
    public String id;
    public Date playDate;
    public String streams;
    public List<String> stream;
}
