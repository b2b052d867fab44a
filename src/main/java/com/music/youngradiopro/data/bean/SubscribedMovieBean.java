package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SubscribedMovieBean implements Serializable {
    public int videofrom;
    public String movieId;
    public String postUrl;
    public String title;
}
