/*
 * Serializable media entry with an id, title, cover and many string attributes (views, play link,
 * types, flags, quality, rate, tags, country, dates), int best, order and medit values, an episode
 * list, and an ad marker. Every field is private behind accessors; some fields have two accessor
 * names that read or write the same field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MediaItem2 implements Serializable
{
    private String id;
    /**
     * best and order are plain ints, so they default to 0 when not set.
     */
    private int best;
    private int order;
    private String title;
    private String cover;
    private String views;
    private String play;
    private String m_type;
    private String m_type_2;
    private String board;
    private String gif;
    private String update;
    /**
     * new_flag and nw_flag are two separate fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String new_flag;
    private String nw_flag;
    private String dub;
    /**
     * Kept by reference; getEps_list returns the same list object that setEps_list stored.
     */
    private List<Episode> eps_list;
    private String quality;
    private String stars;
    private String artist_name;
    private String rate;
    private String tags;
    private String country;
    private String pub_date;
    private String data_type;

    /**
     * This getter comes before its field and reads ss_eps, which setSs_eps writes.
     */
    public String getSs_eps() {
        return ss_eps;
    }

    private String ss_eps;


    /**
     * This getter reads ssn_id, which setSsn_id writes.
     */
    public String getSsn_id() {
        return ssn_id;
    }

    private String ssn_id;

    public int getBest() {
        return best;
    }

    public void setBest(int best) {
        this.best = best;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Reads m_type_2, a field separate from m_type, which getMType and getM_type read.
     */
    public String getMType2() {
        return m_type_2;
    }

    public void setMType2(String m_type_2) {
        this.m_type_2 = m_type_2;
    }

    public String getNw_flag() {
        return nw_flag;
    }

    public void setNw_flag(String nw_flag) {
        this.nw_flag = nw_flag;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public List<Episode> getEps_list() {
        return eps_list;
    }

    public void setEps_list(List<Episode> eps_list) {
        this.eps_list = eps_list;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    /**
     * getMType and getM_type both return m_type, and setMType and setM_type both write it, so
     * either naming style reaches the same value.
     */
    public String getMType() {
        return m_type;
    }

    public void setMType(String m_type) {
        this.m_type = m_type;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Defaults to false. setmIsAd and setIsAd both write this field, and ismIsAd reads it, so
     * items stay non-ads until one of the setters is called with true.
     */
    private boolean mIsAd;
    public boolean ismIsAd() {
        return mIsAd;
    }

    public void setmIsAd(boolean ad) {
        mIsAd = ad;
    }

    public String getDub() {
        return dub;
    }

    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }

    public void setSsn_id(String ssn_id) {
        this.ssn_id = ssn_id;
    }

    public void setDub(String dub) {
        this.dub = dub;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    /**
     * Second name for the m_type getter; it returns the same value as getMType.
     */
    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    /**
     * Second name for setmIsAd; it writes the same mIsAd field.
     */
    public void setIsAd(boolean ad) {
        mIsAd = ad;
    }

    /**
     * Reads the int field medit, declared at the end of the class, which defaults to 0.
     */
    public int getMedit() {
        return medit;
    }

    public void setMedit(int medit) {
        this.medit = medit;
    }

    private int medit;
}
