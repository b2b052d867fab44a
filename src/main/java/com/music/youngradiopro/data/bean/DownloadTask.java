/*
 * Carries the fields needed to queue one download: file name, format, audio flag, id, free flag
 * and source value. videoFormat has no accessor and is reached only through the public field, and
 * youtubeId is the only field with both a getter and a setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadTask implements Serializable {
    public String fileName;
    public int videoFormat;
    public boolean isAudio;
    public String youtubeId;
    public boolean isfree;
    public int videofrom;

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
