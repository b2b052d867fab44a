/*
 * Serializable response whose song list holds SearchYoutubeResult.SearchYoutubeBeanNew2, the
 * subclass that extends the SearchYoutubeBeanNew2 declared here, so the two files' types depend on
 * each other.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchYoutubeResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchYoutubeResult.SearchYoutubeBeanNew2> song;
    }

    /**
     * name, youtube_id, artist_name, description and favorite are inherited by
     * SearchYoutubeResult's subclass.
     */
    public static class SearchYoutubeBeanNew2 implements Serializable {
        public boolean favorite;
        public String name;
        public String youtube_id;
        public String artist_name;
        public String description;
    }
}
