/*
 * Wraps FavoriteSongBean entries under data.songs_info; both levels start out null.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class FavoritePlaylistBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<FavoriteSongBean> songs_info;
    }
}
