package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class PlaylistsBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<UserPlaylistBean> fav_playlist_info;
        public List<UserPlaylistBean> own_create_playlist_info;
    }
}
