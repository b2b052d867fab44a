/*
 * Pairs a day string with a list of DailyItemBean entries; the accessors only read or write the
 * fields, so an unset data_list is null.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class DailyDataBean {

    private String day;
    private List<DailyItemBean> data_list;

    public List<DailyItemBean> getData_list() {
        return data_list;
    }

    public String getDay() {
        return day;
    }

    public void setData_list(List<DailyItemBean> data_list) {
        this.data_list = data_list;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
