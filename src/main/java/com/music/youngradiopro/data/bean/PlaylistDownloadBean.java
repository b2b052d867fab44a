/*
 * Holds a status code, URL, error text and title. Only title has a setter, so the other fields are
 * assigned directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistDownloadBean implements Serializable {
    public int downStatus;
    public String downUrl;
    public String error_Analytical_Info;
    public String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
