/*
 * Serializable holder of a songs_info list of PlaylistSongBean entries.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
import java.io.Serializable;

public class PlaylistSongsDataBean implements Serializable {
    public List<PlaylistSongBean> songs_info;
}
