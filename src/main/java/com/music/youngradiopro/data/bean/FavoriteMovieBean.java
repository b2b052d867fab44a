package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FavoriteMovieBean implements Serializable {
    public int videofrom;
    public String movieId;
    public String postUrl;
    public String title;
    public String path;
}
