/*
 * Holds one schedule entry as seven strings with getters, with day the only field that also has a
 * setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ScheduleItemBean implements Serializable {
    public String day;
    public String id;
    public String title;
    /**
     * data_type is a string here, unlike the int data_type in Q3fiBean's movie entries, so
     * comparisons need equals rather than ==.
     */
    public String data_type;
    public String up_sseps;
    public String up_time;
    public String cover;

    public void setDay(String day) {
        this.day = day;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getData_type() {
        return data_type;
    }

    public String getUp_sseps() {
        return up_sseps;
    }

    public String getUp_time() {
        return up_time;
    }

    public String getCover() {
        return cover;
    }

    public String getDay() {
        return day;
    }
}
