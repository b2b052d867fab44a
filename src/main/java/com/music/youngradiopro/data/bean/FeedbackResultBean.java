/*
 * Carries an int status and a nested DataBean with an id and two time strings, all as public
 * fields without accessors.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeedbackResultBean implements Serializable {
    public int status;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String id;
        public String create_time;
        public String update_time;
    }
}
