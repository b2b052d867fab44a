/*
 * Holds one push payload as public string fields, with a setter for every field except data and
 * getters for a subset. The Data wrapper's push list reuses MessageBean.DataBean, while the nested
 * DataBean is a separate flat shape. Nothing here validates or derives values: each setter stores
 * its argument unchanged, and each getter returns the stored reference, so a missing value reads
 * as null.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class PushBean implements Serializable {
    public String eid;
    /**
     * The only outer field without a setter, so it is assigned directly; getData returns null
     * until then.
     */
    public Data data;
    public String url;
    public String poster;
    public String push_title;
    public String mname;
    public String mid;
    public String TTname;
    public String TTeps;
    public String text;
    public String fb_Id;
    public String mGtitle1;
    public String mGtext1;
    public String mGtitle2;
    public String mGtext2;
    /**
     * From flag down to mGapkPg, every field except ctype and TTid has a setter but no getter, so
     * readers use the public field.
     */
    public String flag;
    public String ctype;
    public String pid;
    public String sid;
    public String songname;
    public String type;
    public String push_type;
    public String word;
    public String TTid;
    public String jobid;
    public String fb_update_time;
    public String apk;
    public String iptv;
    public String klink;
    public String mGlinkDn;
    public String mGapkPg;

    public Data getData() {
        return data;
    }

    /**
     * Wrapper whose push list holds MessageBean.DataBean entries, not this file's own DataBean.
     */
    public static class Data implements Serializable {
        public List<MessageBean.DataBean> push;

        public List<MessageBean.DataBean> getPush() {
            return push;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getPoster() {
        return poster;
    }

    public String getPush_title() {
        return push_title;
    }

    public String getMname() {
        return mname;
    }

    public String getMid() {
        return mid;
    }

    public String getTTname() {
        return TTname;
    }

    public String getTTeps() {
        return TTeps;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFb_Id() {
        return fb_Id;
    }

    /**
     * Accessor names keep the field's lowercase m prefix, as in getmGtitle1 and setmGtitle1, so
     * code that derives property names from accessors must use these exact spellings.
     */
    public String getmGtitle1() {
        return mGtitle1;
    }

    public String getmGtext1() {
        return mGtext1;
    }

    public String getmGtitle2() {
        return mGtitle2;
    }

    public String getmGtext2() {
        return mGtext2;
    }

    public String getText() {
        return text;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setTTid(String TTid) {
        this.TTid = TTid;
    }

    public void setTTeps(String TTeps) {
        this.TTeps = TTeps;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setFb_Id(String fb_Id) {
        this.fb_Id = fb_Id;
    }

    public void setFb_update_time(String fb_update_time) {
        this.fb_update_time = fb_update_time;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setIptv(String iptv) {
        this.iptv = iptv;
    }

    public void setKlink(String klink) {
        this.klink = klink;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setmGtitle1(String mGtitle1) {
        this.mGtitle1 = mGtitle1;
    }

    public void setmGtitle2(String mGtitle2) {
        this.mGtitle2 = mGtitle2;
    }

    public void setmGtext1(String mGtext1) {
        this.mGtext1 = mGtext1;
    }

    public void setmGtext2(String mGtext2) {
        this.mGtext2 = mGtext2;
    }

    public void setmGlinkDn(String mGlinkDn) {
        this.mGlinkDn = mGlinkDn;
    }

    public void setmGapkPg(String mGapkPg) {
        this.mGapkPg = mGapkPg;
    }

    public String getTTid() {
        return TTid;
    }

    public String getCtype() {
        return ctype;
    }

    /**
     * A shape separate from Data: a flat record of many string settings, one string list and a
     * long push_time. Getters exist only for k1, invite, push_time and flag, so every other field
     * is read directly.
     */
    public static class DataBean implements Serializable {
        public String flag;
        /**
         * A long, so a missing value reads as 0 rather than null; every other field in DataBean is
         * a String or a List.
         */
        public long push_time;
        public String k24;
        public String preload;
        public String head_link;
        public String inter_screen_ad_secs;
        public String whale_regular;
        /**
         * The only list field in DataBean. It stays null until assigned, so check it before
         * iterating.
         */
        public List<String> s1;
        public String k17;
        public String ias1;
        public String is;
        public String airplay;
        public String k12;
        public String l2;
        public String c4;
        public String i2;
        public String k8;
        public String k5;
        public String k26;
        public String tel4;
        public String tel2;
        public String tel1;
        public String app1;
        public String c11;
        public String c1;
        public String play_lock_tlimit;
        public String line_sw_sec;
        public String ad_play_sec;
        public String myd;
        public String mbanner_secs;
        public String mreward;
        public String banner_ad_secs;
        public String playlist_reg;
        public String xcd_availble;
        public String cmdbtn;
        public String brand_ad;
        public String ecpm;
        public String invite;
        public String k1;

        public String getK1() {
            return k1;
        }

        public String getInvite() {
            return invite;
        }

        public long getPush_time() {
            return push_time;
        }

        public String getFlag() {
            return flag;
        }
    }

    /**
     * This method belongs to the outer PushBean even though it sits after the nested classes. eid
     * has no getter.
     */
    public void setEid(String eid) {
        this.eid = eid;
    }
}
