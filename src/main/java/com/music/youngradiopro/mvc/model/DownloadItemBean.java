/*
 * Tracks one download by yid and uid with its type, status, total size and progress; all four of
 * these have setters, but only downStatus has a getter, so the rest are read as fields.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class DownloadItemBean implements Serializable {
    public String yid;
    public String uid;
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
