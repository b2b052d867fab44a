/*
 * Song sheet holding a playlist's name, cover, tag, description, favourite flag, creator and song
 * lists.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class SongSheetBean {
    public String playlist_name;
    public String playlist_cover;
    public String playlist_tag;
    public String playlist_desc;

    /**
     * No import names a SongInfoBean, so this is the class of the same package.
     */
    public List<SongInfoBean> songs_info;
    public int fav_flag;
    public String playlist_creator;
    public List<Object> new_song;
}
