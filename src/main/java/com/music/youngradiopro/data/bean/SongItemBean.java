/*
 * Extends SongEntry with display, file and flag fields; setters store values unchanged and getters
 * return them. getTitle, getCover and getId read title, cover and id, which neither this class nor
 * SongEntry declares, so they come from TrackBean or above.
 */
package com.music.youngradiopro.data.bean;

public class SongItemBean extends SongEntry {
    public String artist;
    public boolean ytbid;
    public boolean isFavoutite;
    public String size;
    public String video_type;
    public String date;
    public String path;
    public int isShowCover;
    /**
     * Declared here alongside the yid inherited from SongEntry; setYoutube_id writes only this
     * field.
     */
    public String youtube_id;
    public String song_length;
    public String unc;
    public String dub;
    public String link;

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    /**
     * Writes the song_name inherited from SongEntry.
     */
    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setSong_length(String song_length) {
        this.song_length = song_length;
    }

    public String getUnc() {
        return unc;
    }

    public String getDub() {
        return dub;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
