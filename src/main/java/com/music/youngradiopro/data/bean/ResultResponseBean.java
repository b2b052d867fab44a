/*
 * Wraps a ResultDataBean with msg and status; only data has accessors, and they read and write the
 * public field directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ResultResponseBean implements Serializable {

    public ResultDataBean data;
    public String msg;
    public int status;

    public ResultDataBean getData() {
        return data;
    }

    public void setData(ResultDataBean data) {
        this.data = data;
    }
}
