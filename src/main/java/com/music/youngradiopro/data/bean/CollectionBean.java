package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class CollectionBean implements Serializable {
    public String movieId;
    public String title;
    public String info_type_2;
    public String data_type;
    public String total;
    public String postUrl;
    public Date savedate;
}
