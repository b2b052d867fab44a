package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistResponse implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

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

    public static class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }
}
