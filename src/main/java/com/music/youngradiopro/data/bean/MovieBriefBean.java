/*
 * Extends TrackBean with setters that write its inherited cover, id and title fields directly.
 */
package com.music.youngradiopro.data.bean;

public class MovieBriefBean extends TrackBean {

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
