package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class PlaylistSongsBean implements Serializable {
    public String data;

    public static class SongBean implements Serializable {
    }

    public static class PlaylistDataBean1 implements Serializable {
        public List<Object> songs_info;
        public String cover;
        public String playlist_name;
    }
}
