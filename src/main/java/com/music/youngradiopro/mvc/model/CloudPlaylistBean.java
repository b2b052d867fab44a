package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CloudPlaylistBean implements Serializable {
    public String data;

    public static class DataBean implements Serializable {
        public String playlist_id;

    }
}
