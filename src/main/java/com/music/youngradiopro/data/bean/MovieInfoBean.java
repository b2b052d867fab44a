package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieInfoBean implements Serializable {
    public boolean movieId;
    public String postUrl;
    public String title;
    public int videofrom;
}
