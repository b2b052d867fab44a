/*
 * Serializable playlist record: name, description, cover, creator and fav_flag as strings, plus
 * its PlaylistSongBean list.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class PlaylistDataBean implements Serializable {
    public String playlist_name;
    public String playlist_desc;
    public String playlist_cover;
    public String fav_flag;
    public String playlist_creator;
    public List<PlaylistSongBean> songs_info;
}
