/*
 * Holds only an update_time string; the nested DataBean declares no members.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecordBean implements Serializable {
    public String update_time;

    public static class DataBean implements Serializable {
    }
}
