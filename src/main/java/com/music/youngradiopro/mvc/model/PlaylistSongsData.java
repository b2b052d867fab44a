package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistSongsData implements Serializable {
    public String songs_info;
}
