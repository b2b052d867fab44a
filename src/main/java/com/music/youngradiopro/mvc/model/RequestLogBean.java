/*
 * Log record of one network request; every field is a string that starts empty.
 */
package com.music.youngradiopro.mvc.model;

public class RequestLogBean {

    public String url = "";
    public String requestParam = "";
    public String result = "";
    public String errorMsg = "";
    public String startTime = "";
    public String endTime = "";
}
