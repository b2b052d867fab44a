/*
 * Holds a response: status, msg and a data object with pl_name, playlist_name, cover, a list of
 * yid and ytitle pairs, and a list of SongListBean.SongBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistSongsBean implements Serializable {

    public String msg;
    public int status;
    public PlaylistDataBean1 data;

    /**
     * Inner class, so PlaylistDataBean1 and PlaylistDataBean2 can be created only through an
     * enclosing PlaylistSongsBean.
     */
    public class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }

    public class PlaylistDataBean1 implements Serializable {
        public String pl_name;
        public List<PlaylistDataBean2> song_list;
        public String playlist_name;
        public String cover;
        public List<SongListBean.SongBean> songs_info;
    }

    /**
     * Separate from the SongListBean.SongBean that songs_info uses; its two flags start false.
     */
    public static class SongBean implements Serializable {
        public boolean selectStatus;
        public boolean playStatus;

        public String yid;
    }
}
