/*
 * Holds the state of one download as public fields, with plain getters and setters that neither
 * check nor convert values. The byte counters, progress, speed and status are all independent
 * fields, so a caller that changes one must update any related ones itself. Because no
 * serialVersionUID is declared, the default one is computed from the class's structure, so adding
 * or renaming fields makes older serialized copies unreadable.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    /**
     * id has a getter but no setter here, so it can only be written through the public field.
     */
    public int id;
    public String error_Analytical_Info;
    public int type;
    public int videoFormat;
    public String fileName;
    public int downStatus;
    public boolean isAudio;
    public String downUrl;
    public String address;
    public boolean isSelect;
    public int videofrom;
    /**
     * LiteOrm maps this field to a column named youtube_id instead of the field name, so a rename
     * of the field does not change the stored column.
     */
    @Column("youtube_id")
    public String youtubeId;
    public String videoType;
    public boolean isfree;
    public String title;
    /**
     * The boolean accessors are named inconsistently: isAudio has setAudio and isAudio(), while
     * isfree has setIsfree and isIsfree(), and hasRenamed has isHasRenamed().
     */
    public boolean hasRenamed;
    public int progress;
    /**
     * downTagId is a long here but an int in DownloadItemBean and a String in DownloadTaskBean, so
     * copying it between these classes needs a conversion.
     */
    public long downTagId;
    /**
     * byte_downed and bytes_total are only stored; progress is not derived from them, so setting
     * one pair leaves progress unchanged.
     */
    public long byte_downed;
    public long bytes_total;
    public boolean read;
    public long speed;
    /**
     * address2 has a getter but no setter, so it is filled by writing the field directly.
     */
    public String address2;

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setHasRenamed(boolean hasRenamed) {
        this.hasRenamed = hasRenamed;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownTagId(long downTagId) {
        this.downTagId = downTagId;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public long getDownTagId() {
        return downTagId;
    }

    public void setByte_downed(long byte_downed) {
        this.byte_downed = byte_downed;
    }

    public void setBytes_total(long bytes_total) {
        this.bytes_total = bytes_total;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isHasRenamed() {
        return hasRenamed;
    }

    public boolean isIsfree() {
        return isfree;
    }

    public long getBytes_total() {
        return bytes_total;
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public boolean isRead() {
        return read;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getFileName() {
        return fileName;
    }

    public int getProgress() {
        return progress;
    }

    public long getByte_downed() {
        return byte_downed;
    }

    public long getSpeed() {
        return speed;
    }

    public String getAddress2() {
        return address2;
    }
}
