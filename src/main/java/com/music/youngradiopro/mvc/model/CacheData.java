package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CacheData implements Serializable {
    public int type;
    public int sortStatus;
    public boolean isFromHome;
    public String youtubeId;
}
