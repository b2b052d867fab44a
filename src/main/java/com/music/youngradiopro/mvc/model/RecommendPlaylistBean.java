/*
 * A page of recommended playlists, with a total count and the current page number.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class RecommendPlaylistBean {

    public int total;
    public int page;
    public List<PlaylistItemBean> recommend_playlist;
}
