package com.music.youngradiopro.mvc.model;

/**
 *
 * 播放列表
 *
 * */
public class PlaylistBean extends BaseBean {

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
