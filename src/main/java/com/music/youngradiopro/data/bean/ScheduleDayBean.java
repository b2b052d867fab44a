package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleDayBean implements Serializable {
    public String day;
    public ArrayList<ScheduleItemBean> data_list;

    public String getDay() {
        return day;
    }

    public ArrayList<ScheduleItemBean> getData_list() {
        return data_list;
    }

    public void setData_list(ArrayList<ScheduleItemBean> data_list) {
        this.data_list = data_list;
    }
}
