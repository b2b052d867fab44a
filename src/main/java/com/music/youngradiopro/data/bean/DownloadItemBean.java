/*
 * Extends DownloadSongBean and adds the fields of a stored download. youtubeId, downStatus,
 * address and title are not declared here, so the accessors for them read and write the inherited
 * fields. The class carries two separate size pairs, loadingLength with totalSize and byte_downed
 * with bytes_total; their setters are independent, so updating one pair never changes the other or
 * progress. Most fields have only a getter or only a setter, and the rest are reached as public
 * fields.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class DownloadItemBean extends DownloadSongBean implements Serializable {
    public int type;
    public int videoFormat;
    public String fileName;
    public String error_Analytical_Info;
    public boolean isAudio;
    /**
     * LiteOrm fills id on insert because of AUTO_INCREMENT, so a bean that has not been saved yet
     * reads 0 from getId.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public int videofrom;
    public String downUrl;
    public String path;
    public String downPosterUrl;
    public boolean isSelect;
    public String mBean;
    public String ttBean;
    public String listTitle;
    public int playingType;
    public String videoType;
    public boolean hasRenamed;
    public boolean isfree;
    public int progress;
    /**
     * downTagId is an int here, unlike the long in DownloadItem and the String in
     * DownloadTaskBean, so values moved between them must be converted.
     */
    public int downTagId;
    public String movie_id;
    public long loadingLength;
    public long totalSize;
    public long speed;
    public long spare1;
    /**
     * setData stores the VideoDownloadBean reference as is; it does not copy fields out of it,
     * which differs from DownloadTaskBean.setData.
     */
    public VideoDownloadBean data;
    public String tvId;
    public String list_id;
    public String address2;
    public boolean read;
    public long byte_downed;
    public long bytes_total;
    public long spare3;

    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * address is the superclass field, initialised to "", so a bean whose address was never set
     * returns an empty string rather than null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setDownStatus(int downStatus) {
        // downStatus is inherited from DownloadSongBean, so this setter and the superclass getter
        // share one field.
        this.downStatus = downStatus;
    }

    public void setHasRenamed(boolean hasRenamed) {
        this.hasRenamed = hasRenamed;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    /**
     * The setter takes an int to match the field; passing a long from DownloadItem.getDownTagId
     * needs a narrowing cast.
     */
    public void setDownTagId(int downTagId) {
        this.downTagId = downTagId;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getSpeed() {
        return speed;
    }

    public long getSpare1() {
        return spare1;
    }

    public void setData(VideoDownloadBean data) {
        this.data = data;
    }

    public String getTvId() {
        return tvId;
    }

    /**
     * totalSize is separate from bytes_total; setTotalSize does not touch bytes_total, and
     * setBytes_total does not touch totalSize.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * loadingLength is only stored; progress and speed are not recomputed when it changes.
     */
    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getList_id() {
        return list_id;
    }

    public String getAddress2() {
        return address2;
    }

    public boolean isRead() {
        return read;
    }

    public String getFileName() {
        return fileName;
    }

    public long getByte_downed() {
        return byte_downed;
    }

    public long getBytes_total() {
        return bytes_total;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getId() {
        return id;
    }

    public boolean isHasRenamed() {
        return hasRenamed;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setBytes_total(long bytes_total) {
        this.bytes_total = bytes_total;
    }

    public void setByte_downed(long byte_downed) {
        this.byte_downed = byte_downed;
    }

    public long getSpare3() {
        return spare3;
    }
}
