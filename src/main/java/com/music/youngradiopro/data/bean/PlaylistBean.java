/*
 * Holds a playlist's metadata, play state and song list as public fields, with accessors for only
 * some of them. id is the LiteOrm primary key with auto-increment assignment. getSongs returns the
 * stored list itself, so a caller that changes that list changes this bean. DataBean2 and
 * DataBean5 are empty nested types.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

public class PlaylistBean implements Serializable {
    public String uid;
    public int playlistType;
    public String playlist_id;
    public int songs_cnts;
    public String id_auto_increment;
    public boolean favorite;
    public String name;
    public PlaylistPlayMode playMode;
    public int playingIndex;
    /**
     * Boxed Integer, so an unsaved bean can hold null here; with AUTO_INCREMENT the ORM assigns
     * the value on insert instead of the caller.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public Integer id;
    public String albumId;
    public List<SongItemBean> songs;
    public String text;

    public void setName(String name) {
        this.name = name;
    }

    public void setSongs(List<SongItemBean> songs) {
        this.songs = songs;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getId() {
        return id;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public List<SongItemBean> getSongs() {
        return songs;
    }

    public PlaylistPlayMode getPlayMode() {
        return playMode;
    }

    public static class DataBean2 implements Serializable {
    }

    public static class DataBean5 implements Serializable {
    }
}
