package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HotSearchBean implements Serializable {
    public String trending_search;

    public String getTrending_search() {
        return trending_search;
    }

    public static class TrendingSearchBean implements Serializable {
        public String key_word;


        public String getKey_word() {
            return key_word;
        }
    }
}
