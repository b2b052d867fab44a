/*
 * Same ten fields as CollectFavorateSong: uid, youtube_id, names, length, int order, two ids and
 * expandStr.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class FavoriteSongBean implements Serializable {
    public String uid;
    public String youtube_id;
    public String expandStr;
    public long id;
    public String album_name;
    public String artist_name;
    public long length;
    public int order;
    public String song_name;
    public int id_auto_increment;
}
