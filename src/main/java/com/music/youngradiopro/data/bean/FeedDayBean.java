package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedDayBean implements Serializable {
    public String day;
    public String data_list;

    public String getDay() {
        return day;
    }

    public String getData_list() {
        return data_list;
    }
}
