/*
 * Result holder with an int status, 0 when absent, and a msg string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CollectionResultBean implements Serializable {
    public int status;
    public String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
