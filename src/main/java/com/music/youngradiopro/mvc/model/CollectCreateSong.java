package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CollectCreateSong implements Serializable {
    public String uid;
    public String playlist_id;
    public String youtube_id;
    public String id;
    public String album_name;
    public String artist_name;
    public int length;
    public String order;
    public String song_name;
    public String expandStr;
    public String id_auto_increment;
}
