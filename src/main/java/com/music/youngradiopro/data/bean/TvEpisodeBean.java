/*
 * Serializable record of one episode in a TV listing and its download state. Public fields hold
 * ids, titles, poster and local file details, and six setters fill the id, type, file, title and
 * status fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TvEpisodeBean implements Serializable {
    public int videofrom;
    public int type;
    public String downPosterUrl;
    /**
     * local_address and downPosterUrl have no setters here, so callers assign these public fields
     * directly.
     */
    public String local_address;
    public String listTitle;
    public String list_id;
    public String tvId;
    public String videoType;
    public String fileName;
    public String title;
    public int downStatus;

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
}
