/*
 * Serializable carrier of one entry's strings, grouped as follows. It has push and alert titles
 * and bodies and a cover image. It has ids such as pid, mtvid, ss_id, eps_id, mid, sid and eid,
 * and links such as url, klink and apk. It also has mG-prefixed title, text, link and package
 * fields. Every field is public and every field has a setter. word, push_type, type, songname,
 * pid, tTeps, is_shown and beanFlag have no getter, so readers take them straight from the field.
 * No accessor checks or transforms a value.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public String word;
    /**
     * One of several independent type strings (type, push_type, mtv_type, mt_type, ctype); no
     * method here derives one from another.
     */
    public String push_type;
    public String type;
    public String songname;
    public String pid;
    /**
     * Lower-case twin of TTeps; setTTeps writes both, but a direct write to either public field
     * leaves the other unchanged.
     */
    public String tTeps;
    public String mtvid;
    public String mtv_type;
    public String alert_body;
    public String alert_title;
    public String push_title;
    public String push_body;
    public String cover_img;
    /**
     * Kept as a String, so callers compare its text rather than test a boolean.
     */
    public String has_cover1;
    /**
     * ss_id and sid, and eps_id and eid, are separate fields with separate setters; unlike tTeps
     * and TTeps, nothing keeps them in step.
     */
    public String ss_id;
    public String eps_id;
    public String mtv_title;
    /**
     * Defaults to 0 in a new instance; written by setIs_shown and read only from the field.
     */
    public int is_shown;
    public String flag;
    public String jobid;
    public String mid;
    public String mname;
    public String TTid;
    public String TTname;
    public String text;
    public String ctype;
    public String url;
    public String iptv;
    public String klink;
    public String apk;
    public String iname;
    public String eid;
    public String sid;
    public String TTeps;
    public String mt_type;
    public String fb_Id;
    public String fb_update_time;
    public String mGlinkDn;
    public String mGapkPg;
    /**
     * Defaults to 0; written by setBeanFlag and read only from the public field.
     */
    public int beanFlag;
    public String poster;
    public String mGtitle1;
    public String mGtext1;
    public String mGtitle2;
    public String mGtext2;
    public String ss_eps;

    public String getMtvid() {
        return mtvid;
    }

    public String getMtv_type() {
        return mtv_type;
    }

    public String getAlert_body() {
        return alert_body;
    }

    public String getAlert_title() {
        return alert_title;
    }

    public String getPush_title() {
        return push_title;
    }

    public String getPush_body() {
        return push_body;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getHas_cover1() {
        return has_cover1;
    }

    public String getSs_id() {
        return ss_id;
    }

    public String getEps_id() {
        return eps_id;
    }

    public String getMtv_title() {
        return mtv_title;
    }

    public void setMtvid(String mtvid) {
        this.mtvid = mtvid;
    }

    public void setMtv_type(String mtv_type) {
        this.mtv_type = mtv_type;
    }

    public void setAlert_body(String alert_body) {
        this.alert_body = alert_body;
    }

    public void setAlert_title(String alert_title) {
        this.alert_title = alert_title;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public void setPush_body(String push_body) {
        this.push_body = push_body;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setHas_cover1(String has_cover1) {
        this.has_cover1 = has_cover1;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public void setEps_id(String eps_id) {
        this.eps_id = eps_id;
    }

    public void setMtv_title(String mtv_title) {
        this.mtv_title = mtv_title;
    }

    public void setIs_shown(int is_shown) {
        this.is_shown = is_shown;
    }

    public String getFlag() {
        return flag;
    }

    public String getJobid() {
        return jobid;
    }

    public String getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }

    public String getTTid() {
        return TTid;
    }

    public String getTTname() {
        return TTname;
    }

    public String getText() {
        return text;
    }

    public String getCtype() {
        return ctype;
    }

    public String getUrl() {
        return url;
    }

    public String getIptv() {
        return iptv;
    }

    public String getKlink() {
        return klink;
    }

    public String getApk() {
        return apk;
    }

    public String getIname() {
        return iname;
    }

    public String getEid() {
        return eid;
    }

    public String getSid() {
        return sid;
    }

    public String getTTeps() {
        return TTeps;
    }

    public String getMt_type() {
        return mt_type;
    }

    public String getFb_Id() {
        return fb_Id;
    }

    public String getFb_update_time() {
        return fb_update_time;
    }

    /**
     * The lower-case m after get mirrors the field name mGlinkDn; the other mG accessors follow
     * the same spelling.
     */
    public String getmGlinkDn() {
        return mGlinkDn;
    }

    public String getmGapkPg() {
        return mGapkPg;
    }

    public void setBeanFlag(int beanFlag) {
        this.beanFlag = beanFlag;
    }

    public String getPoster() {
        return poster;
    }

    public void setText(String text) {
        this.text = text;
    }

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

    public void setFb_Id(String fb_Id) {
        this.fb_Id = fb_Id;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setMid(String mid) {
        this.mid = mid;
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

    public void setTTid(String TTid) {
        this.TTid = TTid;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }

    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }

    public String getSs_eps() {
        return ss_eps;
    }

    /**
     * Stores one value in both tTeps and TTeps, so either field reads the same afterwards; for
     * example setTTeps("3") leaves both equal to "3", and getTTeps returns TTeps.
     */
    public void setTTeps(String tTeps) {
        this.tTeps = tTeps;
        this.TTeps = tTeps;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public void setJobid(String jobid) {
        this.jobid = jobid;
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

    public void setIname(String iname) {
        this.iname = iname;
    }

    public void setMt_type(String mt_type) {
        this.mt_type = mt_type;
    }
}
