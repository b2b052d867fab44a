package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class UserPlaylistResponse implements Serializable {
    public String data;
}
