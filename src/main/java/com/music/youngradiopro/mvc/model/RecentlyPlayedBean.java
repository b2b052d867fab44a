package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RecentlyPlayedBean implements Serializable {
    public String uid;
}
