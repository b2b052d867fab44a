/*
 * Generic envelope that Gson fills from a JSON object with "status", "msg" and "data" keys; only
 * the typed payload is exposed, through getData.
 */
package com.galrotix.oads.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseHttpResult<T> implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;


    public final T getData() {
        return data;
    }

}
