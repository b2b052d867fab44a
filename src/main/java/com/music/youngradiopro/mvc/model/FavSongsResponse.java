/*
 * Wraps CollectFavorateSong entries under data.songs_info; both levels start out null.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class FavSongsResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<CollectFavorateSong> songs_info;
    }
}
