package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class FavoriteVideoBean implements Serializable {
    public boolean isSelect;
    public String video_type;
    public String id;
    public String ytbid;
    public String title;
}
