/*
 * Response carrying a status, a message and one playlist id inside a nested DataBean.
 */
package com.music.youngradiopro.mvc.model;

public class PlaylistIdResponseBean {
    public int status;
    public String msg;
    public DataBean data;

    public class DataBean {
        public String playlist_id;
    }
}
