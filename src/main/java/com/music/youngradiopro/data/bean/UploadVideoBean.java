/*
 * Serializable record of one uploaded video: title, ids, type, artist, path, definition, size and
 * date as strings, and a long id.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UploadVideoBean implements Serializable {
    public String title;
    public String yid;
    public String video_type;
    public String artist;
    public String path;
    public String definition;
    public String size;
    public String date;
    public long id;
}
