/*
 * Wraps one playlist_id inside a nested data object.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CreatePlaylistBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String playlist_id;
    }
}
