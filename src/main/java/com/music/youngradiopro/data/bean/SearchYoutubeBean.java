package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchYoutubeBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchYoutubeBeanNew2> song;
        public ArtistPlaylistBean best_match;
    }

    public static class SearchYoutubeBeanNew2 implements Serializable {
        public boolean favorite;
        public String id;
        public String cover;
        public String browser_count;
        public String length;
        public String artist_name;
        public String name;
        public int progress;
        public long totalSize;
        public int downStatus;
        public int downType;
        public String youtube_id;

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public void setDownStatus(int downStatus) {
            this.downStatus = downStatus;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
