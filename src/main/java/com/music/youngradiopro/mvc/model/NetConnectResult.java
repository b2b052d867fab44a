/*
 * Holds only a content length as a long.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class NetConnectResult implements Serializable {
    public long contentLength;
}
