/*
 * Holds a cloud music entry's ytbid, title, artist, date, id and video type, all as Strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CloudMusicItem implements Serializable {
    public String ytbid;
    public String title;
    public String date;
    public String artist;
    public String id;
    public String video_type;
}
