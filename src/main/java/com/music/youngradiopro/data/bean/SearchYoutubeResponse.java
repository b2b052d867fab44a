package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchYoutubeResponse implements Serializable {
    public String data;

    public static class SearchYoutubeBeanNew2 implements Serializable {
        public String favorite;
        public String name;
        public String youtube_id;
        public String artist_name;
        public String description;
    }
}
