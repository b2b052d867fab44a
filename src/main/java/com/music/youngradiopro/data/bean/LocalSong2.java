/*
 * Serializable row of the localsonglist table, mapped by the LiteOrm annotations, that describes
 * one stored song: path, artist, duration, size, timestamps, ids and title. Every field is public
 * and has a plain accessor, except getTitle, which strips a prefix of the form "...=ytb" before
 * returning the title.
 */
package com.music.youngradiopro.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm maps this class to the localsonglist table, with a column for each persisted field.
 */
@Table("localsonglist")
public class LocalSong2 implements Serializable {
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_ISREAD = "isRead";
    public static final String COLUMN_YOUTUBEID = "youtube_id";
    /**
     * The address field is stored under the column name held in COLUMN_ADDRESS.
     */
    @Column(COLUMN_ADDRESS)
    public String address;
    public String artistName;
    public long duration;
    public long filesize;
    /**
     * The database assigns id on insert, so a new object keeps 0 until it has been saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public long lastModify;
    public int songId;
    public String title;
    public int type;
    public String youtubeId;


    public String getAddress() {
        return this.address;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getFilesize() {
        return this.filesize;
    }

    public long getLastModify() {
        return this.lastModify;
    }

    public int getSongId() {
        return this.songId;
    }

    /**
     * Returns "" for a null or empty title, so callers never get null. If the title contains
     * "=ytb", it returns the text after the first "=ytb": for "abc=ytbSong" the index is 3, plus 4
     * gives 7, the length 11 is greater than 7, so it returns "Song". For "abc=ytb" the length 7
     * is not greater than 7, so it returns the whole title unchanged.
     */
    public String getTitle() {

        if (TextUtils.isEmpty(title)) {
            return "";
        } else {
            if (title.contains("=ytb")) {
                int indexOf = title.indexOf("=ytb") + 4;
                if (title.length() > indexOf) {
                    String str = title;
                    return str.substring(indexOf, str.length());
                }
                return title;

            }
            return title;
        }
    }

    public int getType() {
        return this.type;
    }

    public String getYoutubeId() {
        return this.youtubeId;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setArtistName(String str) {
        this.artistName = str;
    }

    public void setDuration(long j) {
        this.duration = j;
    }

    public void setFilesize(long j) {
        this.filesize = j;
    }

    public void setLastModify(long j) {
        this.lastModify = j;
    }

    public void setSongId(int i) {
        this.songId = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setYoutubeId(String str) {
        this.youtubeId = str;
    }



}
