/*
 * Serializable payload with a status code, a playlist list and a trending-search list; the getters
 * return the stored lists themselves, not copies.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHomeBean implements Serializable {
    public int status;
    public List<SearchHomeBean.PlayListBean> playlist;
    /**
     * Typed with TrendingSearchListBean's nested class, not the TrendingSearchBean declared below,
     * so the two are distinct types.
     */
    public List<TrendingSearchListBean.TrendingSearchBean> trending_search;

    public List<SearchHomeBean.PlayListBean> getPlaylist() {
        return playlist;
    }

    public List<TrendingSearchListBean.TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    /**
     * One playlist entry with cover, id and name strings, each null until set.
     */
    public static class PlayListBean implements Serializable {
        public String cover;
        public String id;
        public String name;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class TrendingSearchBean implements Serializable {
        public String key_word;

        public String getKey_word() {
            return key_word;
        }
    }
}
