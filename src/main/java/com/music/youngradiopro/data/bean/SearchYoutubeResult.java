/*
 * Holds a nested subclass of SearchYoutubeResponse.SearchYoutubeBeanNew2 that adds cover,
 * browser_count and length_formated and implements MultiItemEntity.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SearchYoutubeResult implements Serializable {

    public static class SearchYoutubeBeanNew2 extends SearchYoutubeResponse.SearchYoutubeBeanNew2 implements MultiItemEntity {
        public String cover;
        public String browser_count;
        public String length_formated;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
