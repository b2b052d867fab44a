/*
 * One entry inside a home module. It carries public content fields filled from server data, plus
 * private download-state fields (type, status, progress, total size) that only the setters change.
 * It implements Serializable, so instances can go through Java serialization, for example as an
 * Intent extra. The block after the creator_id comment repeats the descriptive field set of
 * PlaylistBean. Every accessor is a plain getter or setter with no checks or conversions.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class ModuleItemBean extends BaseBean implements Serializable {

    public String id;
    /**
     * This is an int here, while PlaylistBean keeps playlist_id as a String, so the two cannot be
     * copied field for field without conversion.
     */
    public int playlist_id;
    public String cover;
    public String name;
    public int order;
    public String desc;
    public String artist_name;
    public String new_img;
    public String img;
    /**
     * The download fields are private, unlike the content fields, and stay at 0 until a setter
     * runs.
     */
    private int downType;
    private int downStatus;
    /**
     * The explicit 0 matches Java's default for an int field.
     */
    private int progress = 0;
    /**
     * A long holds byte counts above Integer.MAX_VALUE (about 2.1 GB).
     */
    private long totalSize;

    /**
     * yid is a separate string from id, and nothing in this class links the two.
     */
    public String yid;
    /**
     * The new_conf_* group is only stored and returned here; nothing in this class interprets
     * new_conf_type.
     */
    public int new_conf_type;
    public String new_conf_value;
    public String new_conf_name;
    public String new_conf_desc;
    public String new_conf_artist;

    // the same as PlaylistBean
    public String creator_id;
    /**
     * Counts and times in this block are Strings, so callers that need numbers must parse them.
     */
    public String play_cnts;
    public String create_time;
    public String tag_id;
    public String status;
    public String newsongflag;
    public String api_value;
    public String type;
    public String module_key;
    public String tag;
    public String playlist_key;

    public String getApi_value() {
        return api_value;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getDesc() {
        return desc;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getModule_key() {
        return module_key;
    }

    public String getName() {
        return name;
    }

    public String getNew_conf_artist() {
        return new_conf_artist;
    }

    public String getNew_conf_desc() {
        return new_conf_desc;
    }

    public String getNew_conf_name() {
        return new_conf_name;
    }

    public int getNew_conf_type() {
        return new_conf_type;
    }

    public String getNew_conf_value() {
        return new_conf_value;
    }

    public String getNew_img() {
        return new_img;
    }

    public String getNewsongflag() {
        return newsongflag;
    }

    public int getOrder() {
        return order;
    }

    public String getPlay_cnts() {
        return play_cnts;
    }

    public int getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_key() {
        return playlist_key;
    }

    public int getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getType() {
        return type;
    }

    public String getYid() {
        return yid;
    }

    public void setApi_value(String api_value) {
        this.api_value = api_value;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores any int with no range check.
     */
    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_conf_artist(String new_conf_artist) {
        this.new_conf_artist = new_conf_artist;
    }

    public void setNew_conf_desc(String new_conf_desc) {
        this.new_conf_desc = new_conf_desc;
    }

    public void setNew_conf_name(String new_conf_name) {
        this.new_conf_name = new_conf_name;
    }

    public void setNew_conf_type(int new_conf_type) {
        this.new_conf_type = new_conf_type;
    }

    public void setNew_conf_value(String new_conf_value) {
        this.new_conf_value = new_conf_value;
    }

    public void setNew_img(String new_img) {
        this.new_img = new_img;
    }

    public void setNewsongflag(String newsongflag) {
        this.newsongflag = newsongflag;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPlay_cnts(String play_cnts) {
        this.play_cnts = play_cnts;
    }

    public void setPlaylist_id(int playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setPlaylist_key(String playlist_key) {
        this.playlist_key = playlist_key;
    }

    /**
     * Stores any int with no clamping, including values outside 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    /**
     * Stores any long, including negative values.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }
}
