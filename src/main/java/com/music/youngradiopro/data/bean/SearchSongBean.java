package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchSongBean implements Serializable {
    public String data;

    public static class SearchYoutubeBeanNew2 implements Serializable {
        public String description;
        public String favorite;
        public String youtube_id;
        public String artist_name;
        public String name;
    }
}
