/*
 * Response that splits a user's playlists into a favourited list and a self-created list inside a
 * nested DataBean.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class UserPlaylistsResponseBean {
    public int status;
    public String msg;
    public DataBean data;

    public class DataBean {
        public List<PlaylistInfoBean> fav_playlist_info;
        public List<PlaylistInfoBean> own_create_playlist_info;
    }
}
