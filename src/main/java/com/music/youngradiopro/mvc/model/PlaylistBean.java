/*
 * Playlist record as received from the server, with count, type and owner fields at the top and
 * the shared descriptive fields below.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
/**
 *
 * 播放列表
 *
 * */
public class PlaylistBean extends BaseBean {
    public int id_auto_increment;
    public int songs_cnts;
    /**
     * A String here, whereas ModuleItemBean.playlist_id is an int.
     */
    public String playlist_id;
    public int playlistType;
    public String uid;

    public String id;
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
