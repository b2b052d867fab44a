/*
 * Holds status, msg and a DataDTO whose single update_time value is kept as a string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UpdateTimeBean implements Serializable {

    public String msg;
    public int status;
    public DataDTO data;

    public static class DataDTO implements Serializable {
        public String update_time;
    }
}
