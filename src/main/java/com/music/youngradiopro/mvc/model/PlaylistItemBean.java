/*
 * Flat listing item that combines song fields (name, length, artist, album, video id) with the
 * playlist field set also found in PlaylistBean.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
public class PlaylistItemBean extends BaseBean {
    public String expandStr;
    public String song_name;
    public int order;
    public int length;
    public String artist_name;
    public String album_name;
    public String youtube_id;
    public String playlist_id;
    public String uid;

    /**
     * An int here, while PlaylistBean.id is a String.
     */
    public int id;
    public String name; // PlayList Name
    public String cover; // Play List Picture
    public String desc;
    public String creator_id;
    public String play_cnts;
    public String create_time;
    public String tag_id;
    public String status;
    public String newsongflag;
    public String api_value;
    public String type;
    public String module_key;
    public String tag;
    public String playlist_key;
}
