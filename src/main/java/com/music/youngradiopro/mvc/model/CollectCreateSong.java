/*
 * Describes one song entry tied to a uid and a playlist_id: youtube_id, song, album and artist
 * names, length, order, two numeric ids and a free-form expandStr.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CollectCreateSong implements Serializable {
    public String uid;
    public String playlist_id;
    public String youtube_id;
    public long id;
    public String album_name;
    public String artist_name;
    public long length;
    public int order;
    public String song_name;
    public String expandStr;
    public int id_auto_increment;
}
