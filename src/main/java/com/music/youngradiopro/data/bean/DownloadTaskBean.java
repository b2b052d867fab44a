/*
 * Persistent record of a download task for LiteOrm, with public fields and plain accessors. id is
 * an auto-increment primary key, and speed is excluded from storage, so it lives only in memory.
 * setData copies the progress-related fields from another instance onto this one, which keeps this
 * object's identity fields while taking over the other's state.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class DownloadTaskBean implements Serializable {
    public int type;
    public String title;
    public String downPosterUrl;
    public boolean isSelect;
    public int downStatus;
    public String listTitle;
    public String fileName;
    public String downUrl;
    public String path;
    public int videoFormat;
    public int playingType;
    public String error_Analytical_Info;
    public int isPlayNowUrlType;
    public int videofrom;
    public String AppStrings;
    public long bytes_total;
    public String address;
    public String youtubeId;
    public boolean audio;
    /**
     * LiteOrm assigns id on insert, so an unsaved task reads 0 from getId.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public int progress;
    public String list_id;
    public String tvId;
    public long spare3;
    public boolean isfree;
    public String videoType;
    public long spare1;
    /**
     * downTagId is a String here, while DownloadItem uses a long and DownloadItemBean an int.
     */
    public String downTagId;
    public long loadingLength;
    @Ignore
    public long speed;
    public String stringSpare1;

    public long getBytes_total() {
        return bytes_total;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAddress() {
        return address;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public boolean isAudio() {
        return audio;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public int getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public String getList_id() {
        return list_id;
    }

    public String getTvId() {
        return tvId;
    }

    public long getSpare3() {
        return spare3;
    }

    public int getType() {
        return type;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpare1(long spare1) {
        this.spare1 = spare1;
    }

    public String getTitle() {
        return title;
    }

    public String getDownTagId() {
        return downTagId;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    /**
     * There is no totalSize field in this class; getTotalSize returns bytes_total, so it always
     * matches getBytes_total.
     */
    public long getTotalSize() {
        return bytes_total;
    }

    public long getSpeed() {
        return speed;
    }

    public String getStringSpare1() {
        return stringSpare1;
    }

    // takes over the download state of another copy of this task
    public void setData(DownloadTaskBean data) {
        // Copies six fields: downStatus, type, progress, loadingLength, bytes_total and speed. id,
        // youtubeId, fileName, title and the other fields stay as they were. Passing null throws a
        // NullPointerException. Because speed is not stored by LiteOrm, copying it here is how an
        // in-memory speed reaches this instance.
        downStatus = data.downStatus;
        type = data.type;
        progress = data.progress;
        loadingLength = data.loadingLength;
        bytes_total = data.bytes_total;
        speed = data.speed;
    }
}
