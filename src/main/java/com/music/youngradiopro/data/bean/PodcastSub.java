package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PodcastSub implements Serializable {
    public String createdAt;
    public String updatedAt;
    public boolean id;
}
