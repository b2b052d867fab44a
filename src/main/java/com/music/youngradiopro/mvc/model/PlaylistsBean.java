/*
 * Serializable wrapper whose nested DataBean keeps two PlaylistBean lists, fav_playlist_info and
 * own_create_playlist_info, each null until set.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class PlaylistsBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<PlaylistBean> fav_playlist_info;
        public List<PlaylistBean> own_create_playlist_info;
    }
}
