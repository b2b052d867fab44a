/*
 * Favorited song record; all three string fields start empty rather than null.
 */
package com.music.youngradiopro.mvc.model;

public class FavSongBean {

    public String fav_timestamp = "";
    public String youtube_id = "";
    public String song_name = "";

}
