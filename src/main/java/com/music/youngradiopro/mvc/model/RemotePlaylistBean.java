package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RemotePlaylistBean implements Serializable {
    public int id_auto_increment;
    public int songs_cnts;
    public String name;
    public String cover;
    public String playlist_id;
}
