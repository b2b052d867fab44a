package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class VideoFavoriteBean implements Serializable {
    public String title;
    public String artist;
    public String ytbid;
    public int id_auto_increment;
    public String video_type;
}
