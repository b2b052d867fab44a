/*
 * Holds the download fields of one TV entry: titles, poster, path, file name, ids, type and URL.
 * Only some fields have a setter or a getter; the rest, such as listTitle, path and downPosterUrl,
 * are read and written as public fields. address has a setter but no getter, so it is read
 * directly from the field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadTvBean implements Serializable {
    public String listTitle;
    public int type;
    public int videoFormat;
    public String downPosterUrl;
    public String path;
    public String fileName;
    public String tvId;
    public String videoType;
    public String downUrl;
    public String list_id;
    public String address;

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
}
