/*
 * Song entry whose fields, order included, are all Strings, unlike FavoriteSongBean's int order.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class FavoriteSong implements Serializable {
    public String youtube_id;
    public String song_name;
    public String album_name;
    public String order;
    public String artist_name;
}
