/*
 * Envelope of a status code, a message and a data payload.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DataResponseBean implements Serializable {

    public int status;
    public String msg;
    public ResponseDataBean data;
}
