/*
 * Represents a movie as a track, adding a movie id, a poster URL and an int videofrom to the
 * fields inherited from TrackBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieInfoBean extends TrackBean implements Serializable {
    public String movieId;
    public String postUrl;
    public int videofrom;

    /**
     * The cover, id and title written by these setters are not declared here, so they come from
     * TrackBean.
     */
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
