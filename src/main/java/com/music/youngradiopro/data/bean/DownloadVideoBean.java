/*
 * Records one download as a LiteOrm row in table downvideobean1: the ORM assigns id on insert,
 * persists the fields that are not marked @Ignore and skips address2, speed and isSelect. Progress
 * lives in loadingLength and totalSize, which the byte_downed and bytes_total accessors alias.
 * setData copies the live download state from another instance onto this one. The address
 * accessors turn a null or empty path into "", and getAddress2 strips the last path segment when a
 * file name is set.
 */
package com.music.youngradiopro.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("downvideobean1")
public class DownloadVideoBean implements Serializable {
    public String movie_id;
    public long spare3;
    public String tvId;
    public String list_id;
    public String downPosterUrl;
    public int isPlayNowUrlType;
    public int playingType;
    public String listTitle;
    public String path;
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_ISREAD = "isRead";
    public static final String COLUMN_YOUTUBEID="youtube_id";
    /**
     * AUTO_INCREMENT lets LiteOrm pick the key, so a new instance holds 0 here until the ORM
     * assigns one.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public long downTagId;
    @Column(COLUMN_ADDRESS)
    public String address;
    @Ignore
    public String address2;
    public long totalSize;
    public long loadingLength;
    /**
     * Not stored: the transfer speed lives only in memory and is gone when the row is read back.
     */
    @Ignore
    public long speed;
    public String fileName;
    public String title;
    public String downUrl;
    public int downStatus;
    public int type;
    public String error_Analytical_Info;

    /**
     * Starts at 0; it changes only through setProgress or when setData copies it from another
     * instance.
     */
    private int progress = 0;
    public int videofrom = 0;
    public int videoFormat;
    /**
     * Stored under column isRead, with false as the default for rows that have no value.
     */
    @Column(COLUMN_ISREAD)
    @Default("false")
    private boolean isRead;

    public int getDownStatus() {

        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public long getDownTagId() {
        return downTagId;
    }

    public void setDownTagId(long downTagId) {
        this.downTagId = downTagId;
    }

    private int isunlock=0;
    private boolean hasRenamed = false;
    public boolean isAudio=false;
    private boolean isfree=false;
    private String videoType;
    public String beifen;
    @Column(COLUMN_YOUTUBEID)
    private String youtubeId;
    /**
     * In-memory selection flag, left out of the table like speed and address2.
     */
    @Ignore
    public boolean isSelect;

    public int getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public boolean isIsfree() {
        return isfree;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public int getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int getIsunlock() {
        return isunlock;
    }

    public void setIsunlock(int isunlock) {
        this.isunlock = isunlock;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public String getBeifen() {
        return beifen;
    }

    public void setBeifen(String beifen) {
        this.beifen = beifen;
    }

    public boolean isHasRenamed() {
        return hasRenamed;
    }

    public void setHasRenamed(boolean hasRenamed) {
        this.hasRenamed = hasRenamed;
    }
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /**
     * Alias for loadingLength: getByte_downed and setByte_downed read and write that field, and
     * getBytes_total and setBytes_total do the same for totalSize.
     */
    public long getByte_downed() {
        return loadingLength;
    }

    public void setByte_downed(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public long getBytes_total() {
        return totalSize;
    }

    public void setBytes_total(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getError_Analytical_Info() {
        return error_Analytical_Info;
    }

    public void setError_Analytical_Info(String error_Analytical_Info) {
        this.error_Analytical_Info = error_Analytical_Info;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Never returns null: a missing id comes back as "", so callers can compare or concatenate
     * without a null check.
     */
    public String getYoutubeId() {
        if (youtubeId==null)
            return "";
        else return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    // directory part of the address when a file name is set
    public String getAddress2() {
        // Example: with address "/a/b/c.mp4" and a file name set, the result is "/a/b". Without a
        // file name the whole address comes back, and a null or empty address gives "".
        if (address != null && !TextUtils.isEmpty(address)) {
            if (fileName != null) {
                // Requires at least one "/" in address, because lastIndexOf returns -1 otherwise
                // and substring(0, -1) throws StringIndexOutOfBoundsException.
                return address.substring(0, address.lastIndexOf("/"));
            }
            else
                return address;
        } else {
            return "";
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", so the result is never null.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(address))
        return address;
        else return "";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    @Override
    public String toString() {
        // Includes the id, path, progress and flag fields; movie_id, tvId, list_id, path, speed,
        // the poster and the list fields are left out.
        return "LbrjBean{" +
                "id=" + id +
                ", downTagId=" + downTagId +
                ", address='" + address + '\'' +
                ", byte_downed=" + loadingLength +
                ", bytes_total=" + totalSize +
                ", fileName='" + fileName + '\'' +
                ", title='" + title + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", downStatus=" + downStatus +
                ", type=" + type +
                ", progress=" + progress +
                ", videofrom=" + videofrom +
                ", isunlock=" + isunlock +
                ", hasRenamed=" + hasRenamed +
                ", isAudio=" + isAudio +
                ", isfree=" + isfree +
                ", videoType='" + videoType + '\'' +
                ", beifen='" + beifen + '\'' +
                ", youtubeId='" + youtubeId + '\'' +
                '}';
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

    public String getMovie_id() {
        return movie_id;
    }

    /**
     * Writes the same totalSize field as setBytes_total.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setSpare3(long spare3) {
        this.spare3 = spare3;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    // takes over the download state of another copy of this row
    public void setData(DownloadVideoBean data) {
        // Only these six state fields are copied, while id, address, fileName and the rest keep
        // this instance's values. Example: a stored row at progress 40 given a live copy at 75
        // ends with the live progress, byte counts, speed, status and type. A null argument throws
        // NullPointerException on the first read.
        downStatus = data.downStatus;
        type = data.type;
        progress = data.progress;
        loadingLength = data.loadingLength;
        totalSize = data.totalSize;
        speed = data.speed;
    }
}
