/*
 * Minimal song reference: id, name and artist, each starting as an empty string.
 */
package com.music.youngradiopro.mvc.model;

public class SongBriefBean {

    public String yid = "";
    public String song_name = "";
    public String artist_name = "";
}
