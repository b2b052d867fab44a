/*
 * Serializable wrapper whose data field holds one PlaylistSongsDataBean.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistSongsResponseBean implements Serializable {
    public PlaylistSongsDataBean data;
}
