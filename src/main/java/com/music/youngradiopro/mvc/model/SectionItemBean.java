/*
 * Extends BannerItemBean with song or playlist display fields, all strings, and a download state
 * read and written through plain getters and setters. As the fields are public, callers may also
 * write them directly, bypassing the setters.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SectionItemBean extends BannerItemBean implements Serializable {
    public String yid;
    public String name;
    public String artist_name;
    public String order;
    public String id;
    public String module_key;
    public String cover;
    public String play_cnts;
    /**
     * Download state starts at 0 and is stored as given, so nothing keeps progress within a range
     * or ties it to totalSize.
     */
    public long totalSize;
    public int downStatus;
    public int downType;
    public int progress;

    public long getTotalSize() {
        return totalSize;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public int getProgress() {
        return progress;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
