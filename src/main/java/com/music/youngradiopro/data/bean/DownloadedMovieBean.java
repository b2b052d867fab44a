package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DownloadedMovieBean implements Serializable {
    public String movieId;
    public String title;
    public String postUrl;
    public String s_quality;
    public int videofrom;
    public String s_update;
    public String s_ss_eps;
}
