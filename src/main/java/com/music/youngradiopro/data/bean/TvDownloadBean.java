/*
 * Holds 18 public fields: 11 strings, six ints and the long spare1. Accessors cover only some of
 * them: list_id, tvId, videoType, downStatus, title and fileName have a getter and a setter,
 * downUrl, address, type and spare1 have only setters, and the remaining eight fields have none,
 * so code touching them uses the fields directly. No setter validates a value or updates another
 * field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TvDownloadBean implements Serializable {
    public String listTitle;
    public int type;
    public int videoFormat;
    public String downPosterUrl;
    public String path;
    /**
     * downStatus is a plain int with no range check, and it reads 0 until setDownStatus or a
     * direct assignment changes it.
     */
    public int downStatus;
    public String downUrl;
    public String error_Analytical_Info;
    public int playingType;
    public int isPlayNowUrlType;
    public String title;
    public int videofrom;
    public String fileName;
    public String tvId;
    public String videoType;
    public String list_id;
    public String address;
    /**
     * spare1 is the only long field, and setSpare1 stores any value as given, negatives included.
     */
    public long spare1;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getList_id() {
        return list_id;
    }

    public String getTvId() {
        return tvId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setSpare1(long spare1) {
        this.spare1 = spare1;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }
}
