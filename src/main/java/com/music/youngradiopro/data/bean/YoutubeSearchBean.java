/*
 * Nests SearchYoutubeBeanNew2, a serializable search result with ids, cover, browser_count,
 * formatted length, artist, description, name and a favorite flag. It also implements the adapter
 * library's MultiItemEntity.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class YoutubeSearchBean implements Serializable {

    public static class SearchYoutubeBeanNew2 implements Serializable, MultiItemEntity {
        public String youtube_id;
        public String cover;
        public String browser_count;
        public String length_formated;
        public String artist_name;
        public String description;
        public String name;
        public boolean favorite;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
