/*
 * Describes a downloaded video by ytbid, title, artist, date, type, path and size, with an
 * isSelect flag.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    public String date;
    public String title;
    public String ytbid;
    public String artist;
    public String id;
    public String video_type;
    public boolean isSelect;
    public String path;
    public String size;
}
