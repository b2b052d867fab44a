package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistSongRecord implements Serializable {
    public String song_name;
    public String album_name;
    public String order;
    public String artist_name;
    public String youtube_id;
    public String expandStr;
    public String playlist_id;
    public int id;
    public String length;
}
