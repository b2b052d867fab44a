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
        public String cover;
        public String id;
        public String name;


        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class TrendingSearchBean implements Serializable {
        public String key_word;


        public String getKey_word() {
            return key_word;
        }
    }
}
