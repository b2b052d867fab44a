/*
 * Serializable record of a series download: URL, local path and file name, int status and
 * play-type codes, list and tv ids, and a long spare3, with getters for the ids and spare3.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TvSeriesDownloadBean implements Serializable {
    public String downUrl;
    public String path;
    public int downStatus;
    public String listTitle;
    public String fileName;
    public int playingType;
    public int isPlayNowUrlType;
    public String list_id;
    public String tvId;
    public long spare3;

    public String getList_id() {
        return list_id;
    }

    public String getTvId() {
        return tvId;
    }

    public long getSpare3() {
        return spare3;
    }
}
