/*
 * Serializable video record: ids, type, artist, title, path and definition as strings; date and
 * size are strings too, while id is a long.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public String uid;
    public String ytbid;
    public String video_type;
    public long id;
    public String artist;
    public String date;
    public String definition;
    public String path;
    public String size;
    public String title;
    public int id_auto_increment;
}
