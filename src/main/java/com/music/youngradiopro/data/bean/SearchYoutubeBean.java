/*
 * Serializable search response whose data holds a song list and a best_match playlist. Each song
 * item carries display strings plus download state (progress, totalSize, downStatus, downType)
 * read and written through plain getters and setters, and it implements MultiItemEntity so it can
 * sit in a multi-type adapter from the BaseRecyclerViewAdapterHelper library.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchYoutubeBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<SearchYoutubeBeanNew2> song;
        public ArtistPlaylistBean best_match;
    }

    public static class SearchYoutubeBeanNew2 implements Serializable, MultiItemEntity {
        public boolean favorite;
        public int id;
        public String cover;
        public String browser_count;
        public String length;
        public String artist_name;
        public String name;
        public int progress;
        /**
         * A long rather than an int, so sizes above Integer.MAX_VALUE (2147483647) fit.
         */
        public long totalSize;
        public int downStatus;
        public int downType;
        public String youtube_id;
        public String length_formated;
        public String description;

        @Override
        public int getItemType() {
            return 0;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public int getDownStatus() {
            return downStatus;
        }

        public int getDownType() {
            return downType;
        }

        public int getProgress() {
            return progress;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public void setDownStatus(int downStatus) {
            this.downStatus = downStatus;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Stores the value as given, with no range check.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
