package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistSongsDataBean implements Serializable {
    public String songs_info;
}
