/*
 * Serializable artist name, int playlist id and cover string with getters; BestMatchResponse keeps
 * playlist_id as a String instead.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ArtistPlaylistBean implements Serializable {
    public String artist_name;
    public int playlist_id;
    public String playlist_cover;

    public String getArtist_name() {
        return artist_name;
    }

    public int getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_cover() {
        return playlist_cover;
    }
}
