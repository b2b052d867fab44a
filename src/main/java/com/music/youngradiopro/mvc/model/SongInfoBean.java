package com.music.youngradiopro.mvc.model;

public class SongInfoBean {
    public int id_auto_increment;
    public long id;
    public int order;
    public String uid;

    public String song_name;
    public String artist_name;

    public String album_name;
    public String youtube_id;
    public long length;

    public String expandStr;

}
