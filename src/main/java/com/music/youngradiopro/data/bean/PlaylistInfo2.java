/*
 * Serializable playlist with cover, tag, description, creator and name strings, a list of Song
 * entries, and an int favourite flag. The only constructor takes all seven values. Every field is
 * also public and has a getter and setter, so values can be changed either through the methods or
 * directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistInfo2 implements Serializable {
    public String playlist_cover;
    public String playlist_tag;
    public String playlist_desc;
    public String playlist_creator;
    public String playlist_name;
    /**
     * Stored by reference from the constructor or the setter, so later changes to the passed list
     * also show up here.
     */
    public List<Song> songs_info;

    /**
     * fav_flag is an int rather than a boolean; the class does not limit which values it may hold.
     */
    public int getFav_flag() {
        return fav_flag;
    }


    public void setFav_flag(int fav_flag) {
        this.fav_flag = fav_flag;
    }

    /**
     * Public and declared after its accessors; direct writes and setFav_flag change the same
     * value.
     */
    public int fav_flag;


    /**
     * Arguments follow the field order cover, tag, desc, creator, name, songs, fav_flag. The first
     * five are all Strings, so swapping them still compiles and silently stores the wrong values.
     */
    public PlaylistInfo2(String playlist_cover, String playlist_tag, String playlist_desc, String playlist_creator, String playlist_name, List<Song> songs_info, int fav_flag) {
        this.playlist_cover = playlist_cover;
        this.playlist_tag = playlist_tag;
        this.playlist_desc = playlist_desc;
        this.playlist_creator = playlist_creator;
        this.playlist_name = playlist_name;
        this.songs_info = songs_info;
        this.fav_flag = fav_flag;
    }

    public String getPlaylist_cover() {
        return playlist_cover;
    }

    public void setPlaylist_cover(String playlist_cover) {
        this.playlist_cover = playlist_cover;
    }

    public String getPlaylist_tag() {
        return playlist_tag;
    }

    public void setPlaylist_tag(String playlist_tag) {
        this.playlist_tag = playlist_tag;
    }

    public String getPlaylist_desc() {
        return playlist_desc;
    }

    public void setPlaylist_desc(String playlist_desc) {
        this.playlist_desc = playlist_desc;
    }

    public String getPlaylist_creator() {
        return playlist_creator;
    }

    public void setPlaylist_creator(String playlist_creator) {
        this.playlist_creator = playlist_creator;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }

    public List<Song> getSongs_info() {
        return songs_info;
    }

    public void setSongs_info(List<Song> songs_info) {
        this.songs_info = songs_info;
    }
}
