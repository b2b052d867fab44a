package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchHomeBean implements Serializable {
    public int status;
    public String playlist;
    public String trending_search;

    public String getPlaylist() {
        return playlist;
    }

    public String getTrending_search() {
        return trending_search;
    }

    public static class PlayListBean implements Serializable {
    }

    public static class TrendingSearchBean implements Serializable {
    }
}
