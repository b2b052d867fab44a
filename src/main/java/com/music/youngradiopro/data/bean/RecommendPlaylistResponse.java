package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecommendPlaylistResponse implements Serializable {

    public static class RecommendPlaylistBean implements Serializable {
    }
}
