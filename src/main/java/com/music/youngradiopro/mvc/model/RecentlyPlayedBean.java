/*
 * Serializable recently played row: uid, youtube_id, artist and song names, plus an int
 * id_auto_increment that starts at 0.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RecentlyPlayedBean implements Serializable {
    public String uid;
    public String youtube_id;
    public String artist_name;
    public String song_name;
    public int id_auto_increment;
}
