package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RecentlyPlayedResponse implements Serializable {
    public String recently_played_info;
}
