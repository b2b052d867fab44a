/*
 * Response wrapper holding a numeric status, a message and one DetailDataBean payload.
 */
package com.music.youngradiopro.mvc.model;

public class DetailResponseBean {

    public int status;
    public String msg;
    public DetailDataBean data;
}
