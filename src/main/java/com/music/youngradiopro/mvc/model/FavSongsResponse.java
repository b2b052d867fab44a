package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class FavSongsResponse implements Serializable {
    public String data;
}
