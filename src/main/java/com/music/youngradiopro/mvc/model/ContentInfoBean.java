/*
 * Holds a content length kept as a String, unlike NetConnectResult's long.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class ContentInfoBean implements Serializable {
    public String contentLength;
}
