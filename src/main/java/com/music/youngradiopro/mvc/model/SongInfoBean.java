/*
 * Full song record with order, owner, names, video ids, length and flags, plus private download
 * state (progress, type, status, total size) read and written through accessors.
 */
package com.music.youngradiopro.mvc.model;

public class SongInfoBean {
    public int id_auto_increment;
    public long id;
    public int order;
    public String uid;

    public String song_name;
    public String artist_name;

    public String album_name;
    public String youtube_id;
    /**
     * A long here, while PlaylistItemBean.length is an int.
     */
    public long length;

    public String expandStr;
    public boolean isFavoutite;
    public String yid;
    public boolean isDown;

    /**
     * Starts at 0, and setProgress stores any int without clamping.
     */
    private int progress = 0;
    private int downType;

    private int downStatus;

    private long totalSize;

    public int getDownStatus() {
        return downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

}
