/*
 * Serializable playlist with its SongInfo list; fav_flag is an int here, unlike the String
 * fav_flag of PlaylistDataBean.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
import java.io.Serializable;

public class SongSheet implements Serializable {
    public String playlist_name;
    public int fav_flag;
    public String playlist_cover;
    public String playlist_creator;
    public String playlist_desc;
    public List<SongInfo> songs_info;
}
