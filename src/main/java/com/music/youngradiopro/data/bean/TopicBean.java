package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class TopicBean implements Serializable {
    public String postUrl;
    public String title;
    public String desc;
    public String total;
    public String browser;
    public String movieId;
    public String info_type_2;
    public String data_type;
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }
}
