/*
 * Serializable song record with song_name, youtube_id, artist_name and an int type; the
 * no-argument constructor leaves all fields at their defaults, and setType changes type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SongItem implements Serializable {
    public String song_name;
    public String youtube_id;
    public String artist_name;
    public int type;

    public SongItem() {
    }

    /**
     * Copies the first argument into song_name and the last into youtube_id.
     */
    public SongItem(String song_name, String arg1, String arg2, String arg3, String youtube_id) {
        this.song_name = song_name;
        this.youtube_id = youtube_id;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
