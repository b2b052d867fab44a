/*
 * Describes one video file by path, ytbid, title, size, type and date, with a selection flag and
 * source fields; only title has a getter.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class LocalVideoBean implements Serializable {
    public boolean isSelect;
    public String path;
    public String ytbid;
    public String title;
    public String size;
    public String video_type;
    public String date;
    public int videofrom;
    public String postUrl;
    public String movieId;

    public String getTitle() {
        return title;
    }
}
