/*
 * Serializable recommended song: display fields as strings, order included, plus download state
 * (downType, downStatus, totalSize, progress) that starts at 0 and that the setters write without
 * any check.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RecommendSong implements Serializable {
    public String name;
    public String cover;
    public String order;
    public String artist_name;
    public String yid;
    public int downType;
    public int downStatus;
    public long totalSize;
    public int progress;

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    /**
     * The only getter here; the other state fields are read directly, since they are public.
     */
    public int getDownStatus() {
        return downStatus;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
