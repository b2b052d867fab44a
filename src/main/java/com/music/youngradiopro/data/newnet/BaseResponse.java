/*
 * Generic envelope for a server reply: an int status, a msg string and a typed data payload.
 */
package com.music.youngradiopro.data.newnet;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public int status;
    public String msg;
    public T data;

    /**
     * Any status other than 200 counts as an error, for example 201 or 0.
     */
    public boolean isError() {
        return status != 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
