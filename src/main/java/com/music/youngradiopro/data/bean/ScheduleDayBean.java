/*
 * Pairs a day string with an ArrayList of FeedItemBean entries; getData_list returns the stored
 * list itself and setData_list replaces it, so later edits to either list show here.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleDayBean implements Serializable {
    public String day;
    public ArrayList<FeedItemBean> data_list;

    public String getDay() {
        return day;
    }

    public ArrayList<FeedItemBean> getData_list() {
        return data_list;
    }

    public void setData_list(ArrayList<FeedItemBean> data_list) {
        this.data_list = data_list;
    }
}
