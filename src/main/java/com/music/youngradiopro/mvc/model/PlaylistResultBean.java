package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistResultBean implements Serializable {
    public String data;
}
