package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class WyabBean implements Serializable {
    public String movieId;
    public String postUrl;
    public String title;
    public String path;
    public int videofrom;
}
