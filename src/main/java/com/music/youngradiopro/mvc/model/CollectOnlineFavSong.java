package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CollectOnlineFavSong implements Serializable {
    public String id_auto_increment;
    public String youtube_id;
    public String playlist_id;
    public String expandStr;
    public String id;
    public String album_name;
    public String artist_name;
    public String length;
    public String order;
    public String song_name;
}
