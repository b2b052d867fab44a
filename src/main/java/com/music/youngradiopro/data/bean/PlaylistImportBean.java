/*
 * Wraps a DataBean holding a playlist name and a list of yid/ytitle pairs. This file's own
 * PlaylistDataBean2 is a distinct type from the classes of the same name in other beans.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistImportBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<PlaylistDataBean2> song_list;
        public String pl_name;
    }

    public static class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }
}
