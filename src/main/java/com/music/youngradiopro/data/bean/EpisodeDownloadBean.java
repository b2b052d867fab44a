/*
 * Holds the state of one episode download as public fields with plain, independent accessors.
 * progress, loadingLength and totalSize each have their own setter, and none derives from the
 * others, so callers must keep them in step. Some fields have only a setter or only a getter:
 * spare2 and read can only be set this way, spare3 can only be read, and local_address has no
 * accessor at all. The field read by getAddress is address, not local_address. downStatus, tvId
 * and list_id have both a getter and a setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EpisodeDownloadBean implements Serializable {
    public int videofrom;
    public int type;
    public String downPosterUrl;
    public String local_address;
    public String listTitle;
    public String title;
    public int downStatus;
    public String fileName;
    public String downUrl;
    public String path;
    public String tvId;
    public int videoFormat;
    public String list_id;
    public String videoType;
    public int progress;
    public long loadingLength;
    public long totalSize;
    public long spare3;
    /**
     * read has a setter but no getter here; code that checks it reads the field directly.
     */
    public boolean read;
    public long spare2;
    public String address;

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public String getTvId() {
        return tvId;
    }

    public String getList_id() {
        return list_id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpare3() {
        return spare3;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
