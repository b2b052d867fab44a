package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RecentPlayedItem implements Serializable {
    public int id_auto_increment;
    public String youtube_id;
}
