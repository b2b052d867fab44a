package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.util.List;
import java.io.Serializable;

public class RadioDataBean extends StreamBean implements Serializable {
    public String id;
    public Date playDate;
}
