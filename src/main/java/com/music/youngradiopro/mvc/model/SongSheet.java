package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SongSheet implements Serializable {
    public boolean playlist_name;
    public String fav_flag;
    public String playlist_cover;
    public String playlist_creator;
    public String playlist_desc;
    public String songs_info;
}
