/*
 * Response wrapper: a status, a message and a single RemoteInfoBean payload.
 */
package com.music.youngradiopro.mvc.model;

public class RemoteInfoResponse {

    public int status;
    public String msg;
    public RemoteInfoBean data;
}
