package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SyncedPlaylistBean implements Serializable {
    public int id_auto_increment;
    public String name;
    public String cover;
    public int songs_cnts;
    public String playlist_id;
}
