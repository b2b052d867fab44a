package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SavedSongBean implements Serializable {
    public String id;
    public String video_type;
    public String ytbid;
    public String title;
    public String artist;
    public String date;
}
