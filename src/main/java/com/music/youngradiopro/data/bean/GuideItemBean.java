/*
 * Extends TrackBean with five guide strings and fid; @Column stores fid in the ORM column
 * movie_id, and fid has a setter but no getter, so it is read as a field.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;

public class GuideItemBean extends TrackBean {
    public String s_id;
    public String e_id;
    public String guide_img;
    public String type;
    @Column("movie_id")
    public String fid;
    public String ss_eps;

    public String getS_id() {
        return s_id;
    }

    public String getE_id() {
        return e_id;
    }

    public String getGuide_img() {
        return guide_img;
    }

    public String getType() {
        return type;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getSs_eps() {
        return ss_eps;
    }
}
