/*
 * Serializable wrapper whose nested DataBean keeps fav_playlist_info and own_create_playlist_info
 * lists of CollectPlaylistItem, the names PlaylistsBean uses with PlaylistBean.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class UserPlaylistResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<CollectPlaylistItem> fav_playlist_info;
        public List<CollectPlaylistItem> own_create_playlist_info;
    }
}
