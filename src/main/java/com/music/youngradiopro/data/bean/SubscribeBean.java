package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class SubscribeBean implements Serializable {
    public String movieId;
    public String title;
    public int videofrom;
    public String postUrl;
    public String s_quality;
    public String s_update;
    public String s_ss_eps;
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }

    public static class DataBean2 implements Serializable {
    }

    public static class DataBean3 implements Serializable {
    }
}
