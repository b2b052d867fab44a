/*
 * Serializable response with an int status and a data object holding update_time as a string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UpdateResultBean implements Serializable {
    public int status;
    public UpdateResultBean.DataDTO data;

    public static class DataDTO implements Serializable {
        public String update_time;

    }
}
