package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class ListOptions implements Serializable {
    public int type;
    public boolean isFromHome;
    public String youtubeId;
    public int sortStatus;
}
