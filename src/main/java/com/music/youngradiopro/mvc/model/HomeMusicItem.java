/*
 * Describes one home-page music entry by name, cover, artist, yid, order, id, play count and
 * module keys, plus download state (status, type, total size, progress) kept in fields with getter
 * and setter pairs.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class HomeMusicItem implements Serializable {
    public String name;
    public String api_value;
    public String module_key;
    public String playlist_key;
    public String yid;
    public String cover;
    public String play_cnts;
    public String artist_name;
    /**
     * GuideImageCallback passes name, cover, this order, artist_name and yid to each Song,
     * appending an empty string to order, so a null order becomes the text "null".
     */
    public String order;
    public String id;
    /**
     * Download state starts at zero for every field and changes only through the setters or direct
     * field writes.
     */
    public int downStatus;
    public int downType;
    public long totalSize;
    public int progress;

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getDownType() {
        return downType;
    }

    public int getProgress() {
        return progress;
    }
}
