/*
 * Carries an integer status code and a message string from a response.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    public int status;
    public String msg;
}
