/*
 * Serializable wrapper whose single data field holds a PlaylistDataBean.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistCacheBean implements Serializable {
    public PlaylistDataBean data;
}
