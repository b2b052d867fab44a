/*
 * Base type holding a youtubeId, a downStatus, an address and a title, read through getters only;
 * DownloadItemBean inherits these fields and adds the setters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadSongBean implements Serializable {
    public String youtubeId;
    public int downStatus;
    /**
     * Starts as an empty string, so getAddress returns "" rather than null until a value is
     * assigned.
     */
    public String address = "";
    public String title;

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }
}
