/*
 * Serializable record with getters for five of its seven fields; type and isSelect are read
 * through the public fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LbrjBean implements Serializable {
    public int type;
    public boolean isSelect;
    public String youtubeId;
    /**
     * This is an int, so it reads 0 until it is assigned.
     */
    public int downStatus;
    public String address;
    public String title;
    public String fileName;

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }
}
