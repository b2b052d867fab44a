package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CreatePlaylistBean implements Serializable {
    public String data;
}
