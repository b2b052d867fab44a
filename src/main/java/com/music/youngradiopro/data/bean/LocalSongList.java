/*
 * Serializable row of the localsongnew table, mapped by LiteOrm, that combines playlist data
 * (name, cover, song count, modify time, songs list) with song fields such as address, duration,
 * size, artist, title and ids. Every field is public; some have getters, setters or both, and the
 * rest are reached directly.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm maps this class to the localsongnew table.
 */
@Table("localsongnew")
public class LocalSongList implements Serializable {
    public String address;
    public long filesize;
    public long duration;
    public int type;
    public String artistName;
    public int songId;
    public String title;
    public String youtubeId;
    /**
     * This list is a public field with no accessor, so code reads and writes it directly.
     */
    public List<Song> songs;
    public String cover;
    /**
     * The database assigns id on insert; getId has no matching setter, so it returns 0 until the
     * row has been saved and read back.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public long lastModify;
    /**
     * The name column is unique, so two rows in the table cannot share the same name.
     */
    @Unique
    public String name;
    public int songNumber;

    public String getCover() {
        return this.cover;
    }

    /**
     * Has no setter; the value comes from the auto-increment key.
     */
    public int getId() {
        return this.id;
    }

    public long getLastModify() {
        return this.lastModify;
    }

    public String getName() {
        return this.name;
    }

    public int getSongNumber() {
        return this.songNumber;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setLastModify(long j) {
        this.lastModify = j;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSongNumber(int i) {
        this.songNumber = i;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * address, filesize, duration, type, artistName and title have setters but no getters here, so
     * callers read them as public fields.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getYoutubeId() {
        return youtubeId;
    }
}
