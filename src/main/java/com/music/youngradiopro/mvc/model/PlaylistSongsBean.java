/*
 * Serializable wrapper of a playlist's songs: the nested PlaylistDataBean1 holds SongInfoBean
 * entries with a cover and a name, while the nested SongBean declares nothing.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class PlaylistSongsBean implements Serializable {
    public PlaylistDataBean1 data;

    public static class SongBean implements Serializable {
    }

    public static class PlaylistDataBean1 implements Serializable {
        public List<SongInfoBean> songs_info;
        public String cover;
        public String playlist_name;
    }
}
