/*
 * Serializable record of one video, with ids, title, artist, path, date and size; date and size
 * are strings, and only title has a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalVideoBean implements Serializable {
    public String movieId;
    public String postUrl;
    public String videofrom;
    public long id;
    public String yid;
    public String title;
    public String artist;
    public String date;
    public String size;
    public String video_type;
    public String path;
    public String definition;

    public String getTitle() {
        return title;
    }
}
