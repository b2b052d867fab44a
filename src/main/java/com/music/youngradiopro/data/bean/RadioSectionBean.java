package com.music.youngradiopro.data.bean;

import java.util.ArrayList;
import java.io.Serializable;

public class RadioSectionBean implements Serializable {
    public String genres_data;
    public String title;
    public int type;
    public ArrayList<RadioStationBean> info;
}
