/*
 * One song row of a playlist, holding its ids, song, artist and album names, length, position
 * order and an extra string field.
 */
package com.music.youngradiopro.mvc.model;

public class PlaylistSongBean {
    public String uid;
    public String yid;
    public String playlist_id;
    public String youtube_id;
    public String song_name;
    public String artist_name;
    public String album_name;
    public long length;
    public int order;
    public int id_auto_increment;
    public long id;
    public String expandStr;

}
