/*
 * Serializable wrapper whose data field holds one PlaylistSongsData.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistSongsResponse implements Serializable {
    public PlaylistSongsData data;
}
