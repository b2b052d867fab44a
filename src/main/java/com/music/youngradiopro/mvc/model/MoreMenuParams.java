package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class MoreMenuParams implements Serializable {
    public boolean isFromHome;
    public String youtubeId;
}
