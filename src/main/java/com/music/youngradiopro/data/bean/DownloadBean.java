/*
 * LiteOrm entity for one download record. Each row gets an auto-incremented int id, youtubeId maps
 * to the column youtube_id, and speed is marked @Ignore and left out of the table. Other fields
 * hold titles, urls, paths, flags, int codes and the long counters loadingLength and totalSize;
 * the accessors only read or write a field and check nothing, so any range or state rule is kept
 * by calling code.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class DownloadBean implements Serializable {
    public int videoFormat;
    public int type;
    public String downPosterUrl;
    public String path;
    public int videofrom;
    public boolean isAudio;
    /**
     * isSelect has no accessors and is read or written as a public field.
     */
    public boolean isSelect;
    public int playingType;
    public String title;
    public String error_Analytical_Info;
    public String fileName;
    /**
     * downStatus is a plain int with no constrained range here; setDownStatus stores whatever
     * value it gets.
     */
    public int downStatus;
    public String downUrl;
    public String address;
    public long downTagId;
    /**
     * Column name given explicitly, so queries on this value use youtube_id, not youtubeId.
     */
    @Column("youtube_id")
    public String youtubeId;
    public boolean isfree;
    public String movie_id;
    public String videoType;
    public int progress;
    public long spare1;
    public long spare2;
    public long spare3;
    public boolean read;
    /**
     * AUTO_INCREMENT makes the ORM generate this key on insert, so callers do not set it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    /**
     * loadingLength and totalSize are longs, so they hold values past 2147483647, unlike the int
     * progress.
     */
    public long loadingLength;
    public long totalSize;
    @Ignore
    public long speed;

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The setter is named setAudio while the getter is isAudio; both use the isAudio field.
     */
    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public String getTitle() {
        return title;
    }

    /**
     * spare1 and spare2 have only setters here, while spare3 has both getSpare3 and setSpare3.
     */
    public void setSpare1(long spare1) {
        this.spare1 = spare1;
    }

    public long getSpare3() {
        return spare3;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getProgress() {
        return progress;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpare3(long spare3) {
        this.spare3 = spare3;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }
}
