/*
 * Pairs a youtubeId string with an int downStatus, which reads 0 until it is assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalSongBean implements Serializable {
    public String youtubeId;
    public int downStatus;

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getDownStatus() {
        return downStatus;
    }
}
