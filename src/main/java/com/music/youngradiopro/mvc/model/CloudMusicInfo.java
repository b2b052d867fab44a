package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CloudMusicInfo implements Serializable {
    public String video_type;
    public String title;
    public String ytbid;
    public boolean isSelect;
    public String id;
}
