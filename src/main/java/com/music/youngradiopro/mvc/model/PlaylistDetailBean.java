/*
 * Playlist detail response: status, message and a data object with a favorite flag, name, cover,
 * creator, description, tag and untyped new_song entries.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

/****
 * Playlist Detail
 */
public class PlaylistDetailBean {

    public int status;
    public String msg;
    public DataBean data;

    public class DataBean {
        public int fav_flag;
        public String playlist_name;
        public String playlist_cover;
        public String playlist_creator;
        public String playlist_desc;
        public String playlist_tag;
        public List<Object> new_song;
    }
}
