package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TagPlaylistItem implements Serializable {
    public String id;
    public String name;
    public String cover;
}
