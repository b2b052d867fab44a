/*
 * Playlist detail response in which the status and message wrap a DataBean holding the playlist's
 * name, cover, tag, description, favourite flag, creator and song lists.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class PlaylistDetailResponseBean {
    public int status;
    public String msg;
    public DataBean data;

    /**
     * Non-static inner class, so by Java's rules a DataBean instance can only be created through
     * an enclosing PlaylistDetailResponseBean.
     */
    public class DataBean {
        public String playlist_name;
        public String playlist_cover;
        public String playlist_tag;
        public String playlist_desc;
        public int fav_flag;
        public String playlist_creator;

        public List<PlaylistTrackBean> songs_info;
        public List<Object> new_song;
    }
}
