/*
 * Wraps a single playlist_id inside a nested data object; both start out null.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CloudPlaylistBean implements Serializable {
    public CloudPlaylistBean.DataBean data;

    public static class DataBean implements Serializable {
        public String playlist_id;

    }
}
