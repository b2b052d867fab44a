package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class FavoritePlaylistBean implements Serializable {
    public String data;
}
