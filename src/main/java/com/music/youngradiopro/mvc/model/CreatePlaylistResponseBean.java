package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CreatePlaylistResponseBean implements Serializable {
    public String data;
}
