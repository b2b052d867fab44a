/*
 * Holds the same ten song fields as CollectOnlineFavSong: names, youtube_id, playlist_id, order,
 * length, ids and expandStr, with no uid.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class LocalSongRecordBean implements Serializable {
    public String song_name;
    public String album_name;
    public int order;
    public String artist_name;
    public String youtube_id;
    public String expandStr;
    public String playlist_id;
    public long id;
    public long length;
    public int id_auto_increment;
}
