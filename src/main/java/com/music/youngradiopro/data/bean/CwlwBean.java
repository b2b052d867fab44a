/*
 * Extends SongItemBean with one field, sseps; the other accessors read and write id, title, cover,
 * unc and dub, which come from SongItemBean since this class does not declare them.
 */
package com.music.youngradiopro.data.bean;

public class CwlwBean extends SongItemBean {
    public String sseps;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSseps() {
        return sseps;
    }

    public String getCover() {
        return cover;
    }

    public String getUnc() {
        return unc;
    }

    public String getDub() {
        return dub;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
