package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistsBean implements Serializable {
    public String data;
}
