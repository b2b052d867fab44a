package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TrendingSearchResponse implements Serializable {
    public int status;
    public String trending_search;

    public String getTrending_search() {
        return trending_search;
    }

    public static class TrendingSearchBean implements Serializable {
        public String yid;
        public String title;
    }
}
