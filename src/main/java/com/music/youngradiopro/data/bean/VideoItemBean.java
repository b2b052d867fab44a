/*
 * Describes one video item: name, images, tag, country, channel and language fields, counters, and
 * a nested StreamUrlBean of stream address strings. All state is private behind getters and
 * setters. Unlike most beans in this package, the class is not Serializable.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class VideoItemBean {

    private String app_id;
    private String img1;
    private String name;
    private int os;
    private int play_cnt;
    /**
     * Null until setRs runs; the stream strings live in the nested StreamUrlBean, so reading HLS
     * means calling getRs().getHLS() after a null check on getRs.
     */
    private StreamUrlBean rs;
    private String tag;
    private String tag_id;
    private int timezone;
    private String creator_id;
    private String country;
    private String channel;
    private String api1;
    private String resolution;
    private String lang;
    /**
     * img1 is a single string, while img2 and img3 are lists; all three are null until set.
     */
    private List<String> img2;
    private List<String> img3;

    private String dp;
    /**
     * Stored as yid but exposed as getYoutube_id and setYoutube_id; there is no getYid, so mapping
     * by field name sees yid.
     */
    private String yid;
    private String sword;
    /**
     * Like os, play_cnt and timezone, these int fields read 0 when never set.
     */
    private int k3;
    private int k4;


    public String getSword() {
        return sword;
    }

    public void setSword(String sword) {
        this.sword = sword;
    }

    public String getYoutube_id() {
        return yid;
    }

    public void setYoutube_id(String yid) {
        this.yid = yid;
    }

    public List<String> getImg2() {
        return img2;
    }

    public void setImg2(List<String> img2) {
        this.img2 = img2;
    }

    public List<String> getImg3() {
        return img3;
    }

    public void setImg3(List<String> img3) {
        this.img3 = img3;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public int getK3() {
        return k3;
    }

    public void setK3(int k3) {
        this.k3 = k3;
    }

    public int getK4() {
        return k4;
    }

    public void setK4(int k4) {
        this.k4 = k4;
    }


    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getPlay_cnt() {
        return play_cnt;
    }

    public void setPlay_cnt(int play_cnt) {
        this.play_cnt = play_cnt;
    }

    public StreamUrlBean getRs() {
        return rs;
    }

    public void setRs(StreamUrlBean rs) {
        this.rs = rs;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getApi1() {
        return api1;
    }

    public void setApi1(String api1) {
        this.api1 = api1;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Holds three stream strings, HLS, res and res1, each read and written through plain accessors
     * and each null until set.
     */
    public static class StreamUrlBean {

        private String HLS;
        private String res;
        private String res1;

        public String getHLS() {
            return HLS;
        }

        public void setHLS(String HLS) {
            this.HLS = HLS;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }
        public String getRes1() {
            return res1;
        }

        public void setRes1(String res1) {
            this.res1 = res1;
        }
    }
}
