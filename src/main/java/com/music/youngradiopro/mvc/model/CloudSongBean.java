/*
 * Holds a song's name, artist name and youtube_id as Strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CloudSongBean implements Serializable {
    public String song_name;
    public String artist_name;
    public String youtube_id;
}
