/*
 * Serializable record of one failed request: url, parameters, result, error message, and start and
 * end times, all as strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RequestErrorBean implements Serializable {
    public String url;
    public String requestParam;
    public String result;
    public String errorMsg;
    public String startTime;
    public String endTime;
}
