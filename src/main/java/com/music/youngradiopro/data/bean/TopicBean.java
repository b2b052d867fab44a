package com.music.youngradiopro.data.bean;

public class TopicBean extends CollectionBean {
    public String desc;
    public String browser;

    public String getMovieId() {
        return movieId;
    }
}
