/*
 * Serializable holder of a songs_info list of PlaylistSong entries.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
import java.io.Serializable;

public class PlaylistSongsData implements Serializable {
    public List<PlaylistSong> songs_info;
}
