package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SavedVideoBean implements Serializable {
    public String uid;
    public String artist;
    public String date;
    public String definition;
    public String id;
    public String path;
    public String size;
    public String title;
    public String video_type;
    public String ytbid;
}
