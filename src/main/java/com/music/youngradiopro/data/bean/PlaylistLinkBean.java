/*
 * Collects a title, cover and link string, each filled through its own setter. There are no
 * getters, so readers access the public fields directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistLinkBean implements Serializable {
    public String title;
    public String cover;
    public String youtube_link;

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
