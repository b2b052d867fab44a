/*
 * Holds a favourite video record as serializable plain data: a database id, a name and cover, a
 * browse count, a category code, a YouTube id string, a numeric video id and one extra string.
 * Instances are either created empty and filled through setters, or created in one step by the
 * full constructor, whose arguments map one to one onto the fields.
 */
package com.music.youngradiopro.data.dbtable;

import java.io.Serializable;

public class YtbFavVideo implements Serializable {
    /**
     * Fixed value so that serialized instances stay readable after the class is recompiled;
     * changing it makes previously written objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -233316923974658771L;
    /**
     * A boxed Long, so it can be null, whereas the int fields default to 0.
     */
    private Long id;
    private String name;
    private String cover;
    private int browsercount;
    private int category;
    private String youtubeid;
    private int videoId;
    private String defaultStr;
    public YtbFavVideo(Long id, String name, String cover, int browsercount,
            int category, String youtubeid, int videoId, String defaultStr) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.browsercount = browsercount;
        this.category = category;
        this.youtubeid = youtubeid;
        this.videoId = videoId;
        this.defaultStr = defaultStr;
    }
    public YtbFavVideo() {
    }
    public int getBrowsercount() {
        return this.browsercount;
    }
    public int getCategory() {
        return this.category;
    }
    public String getCover() {
        return this.cover;
    }
    public String getDefaultStr() {
        return this.defaultStr;
    }
    public Long getId() {
        return this.id;
    }
    public String getName() {
        return this.name;
    }
    public int getVideoId() {
        return this.videoId;
    }
    public String getYoutubeid() {
        return this.youtubeid;
    }
    public void setBrowsercount(int browsercount) {
        this.browsercount = browsercount;
    }
    public void setCategory(int category) {
        this.category = category;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setDefaultStr(String defaultStr) {
        this.defaultStr = defaultStr;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }

}
