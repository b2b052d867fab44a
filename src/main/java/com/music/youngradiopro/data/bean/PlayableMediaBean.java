/*
 * Holds media fields with four getters that return fileName, address, youtubeId and id as stored.
 * isAudio has no accessor and is read directly from the public field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayableMediaBean implements Serializable {
    public boolean isAudio;
    public String fileName;
    public String address;
    public String youtubeId;
    public int id;

    public String getFileName() {
        return fileName;
    }

    public String getAddress() {
        return address;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getId() {
        return id;
    }
}
