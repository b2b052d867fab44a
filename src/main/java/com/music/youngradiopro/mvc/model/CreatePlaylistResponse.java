package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CreatePlaylistResponse implements Serializable {
    public String data;
}
