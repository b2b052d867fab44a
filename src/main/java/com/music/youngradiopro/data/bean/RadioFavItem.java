package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class RadioFavItem implements Serializable {
    public Date playDate;
    public String streams;
    public String stream;
    public boolean id;
}
