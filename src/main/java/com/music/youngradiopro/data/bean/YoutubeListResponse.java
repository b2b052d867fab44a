/*
 * Nests an ItemsBean that reuses PlaylistResponse.ItemsBean's ContentDetailsBean and SnippetBean
 * for its contentDetails and snippet fields, so these items share those types with playlist items.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YoutubeListResponse implements Serializable {

    public static class ItemsBean implements Serializable {
        public PlaylistResponse.ItemsBean.ContentDetailsBean contentDetails;
        public PlaylistResponse.ItemsBean.SnippetBean snippet;

        public PlaylistResponse.ItemsBean.SnippetBean getSnippet() {
            return snippet;
        }

        public PlaylistResponse.ItemsBean.ContentDetailsBean getContentDetails() {
            return contentDetails;
        }
    }
}
