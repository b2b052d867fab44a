package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioFavItem implements Serializable {
    public String playDate;
    public String streams;
    public String stream;
    public boolean id;
}
