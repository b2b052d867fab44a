/*
 * Serializable song record of yid, song_name and artist_name, all strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RecentSongUploadBean implements Serializable {
    public String yid;
    public String song_name;
    public String artist_name;
}
