/*
 * Serializable wrapper whose nested DataBean carries only a playlist_id string.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PlaylistResultBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String playlist_id;
    }
}
