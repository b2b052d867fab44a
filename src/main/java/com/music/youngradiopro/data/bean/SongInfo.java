/*
 * Serializable song record implementing MultiItemEntity, with separate youtube_id and youtubeid
 * fields and a type int; getItemType always returns 0, while getType returns the stored type.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SongInfo implements Serializable, MultiItemEntity {
    public String song_name;
    public String youtube_id;
    public String artist_name;
    public int type;
    public String mtitle;
    /**
     * Distinct from youtube_id above; the five-argument constructor fills this one, and
     * getYoutube_id reads the other.
     */
    public String youtubeid;

    public SongInfo() {
    }

    /**
     * Copies the first argument into mtitle and the last into youtubeid.
     */
    public SongInfo(String mtitle, String arg1, String arg2, String arg3, String youtubeid) {
        this.mtitle = mtitle;
        this.youtubeid = youtubeid;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
