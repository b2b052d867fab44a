/*
 * Serializable song entry with the same three string fields as SyncSongEntry.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UploadSongBean implements Serializable {
    public String youtube_id;
    public String song_name;
    public String fav_timestamp;
}
