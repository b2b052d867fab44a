package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YoutubeListResponse implements Serializable {

    public static class ItemsBean implements Serializable {
        public String contentDetails;
        public String snippet;

        public String getSnippet() {
            return snippet;
        }

        public String getContentDetails() {
            return contentDetails;
        }
    }
}
