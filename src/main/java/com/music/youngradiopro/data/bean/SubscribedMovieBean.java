package com.music.youngradiopro.data.bean;

public class SubscribedMovieBean extends SubscriptionBean {
    public int videofrom;
    public String postUrl;
    public String title;
}
