/*
 * Song record saved by LiteOrm in the "songlist" table, keyed by a youtube_id the app assigns
 * itself. Fields marked @Ignore hold view-only and download state (duration, type, views, download
 * type/status, size, progress) and are never persisted. equals and hashCode combine the main
 * stored fields. Playlist's contains and indexOf rely on them, and Playlist falls back to
 * youtube_id comparisons when they do not match.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("songlist")
public class Song implements Serializable, MultiItemEntity {
    /**
     * order is an SQL reserved word, so the field is stored under this column name.
     */
    public static final String COLUMN_ORDER = "order_value";

    /**
     * Not the primary key, but it is part of equals and hashCode.
     */
    public int id;
    public String album_name;
    public String song_name;
    @Column(COLUMN_ORDER)
    public String order;
    public String artist_name;
    @Ignore
    public String duration;
    /**
     * AssignType.BY_MYSELF means the value must be set before saving. Playlist deduplicates and
     * removes songs by this id.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String youtube_id;
    /**
     * getType returns this value, while getItemType returns 0 regardless of it.
     */
    @com.litesuits.orm.db.annotation.Ignore
    public int type = 1;

    public boolean favorite;//是否我喜爱的歌曲
    public Date updatedAt;
    public Date updatedfavouriteAt;
    @com.litesuits.orm.db.annotation.Ignore
    public String views;

    @com.litesuits.orm.db.annotation.Ignore
    private int downType;

    @com.litesuits.orm.db.annotation.Ignore
    private int downStatus;

    @com.litesuits.orm.db.annotation.Ignore
    private long totalSize;//总大小

    @com.litesuits.orm.db.annotation.Ignore
    private int progress = 0;//进度

    public Song() {
    }

    /**
     * Leaves youtube_id null, so a song built this way cannot serve as the primary key, and
     * Playlist.addSong(Song) fails when such a song is already stored and it calls equals on its
     * id.
     */
    public Song(String song_name, String album_name, String order, String artist_name) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
    }

    public Song(String song_name, String album_name, String order, String artist_name, String youtube_id) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
        this.youtube_id = youtube_id;
    }


    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public int getProgress() {
        return progress;
    }

    public String getSong_name() {
        return song_name;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public String getViews() {
        return views;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    /**
     * Constant 0 for every song, so a multi-type adapter treats all songs as one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * getClass must match exactly, so a subclass instance is never equal to a Song. The comparison
     * covers id, favorite, name, album, order, artist, youtube_id and updatedAt. Two records of
     * the same track with different updatedAt values are therefore unequal, while differences only
     * in updatedfavouriteAt, duration, views or download state are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Song song = (Song) o;

        if (id != song.id) return false;
        if (favorite != song.favorite) return false;
        if (song_name != null ? !song_name.equals(song.song_name) : song.song_name != null) return false;
        if (album_name != null ? !album_name.equals(song.album_name) : song.album_name != null)
            return false;
        if (order != null ? !order.equals(song.order) : song.order != null) return false;
        if (artist_name != null ? !artist_name.equals(song.artist_name) : song.artist_name != null)
            return false;
        if (youtube_id != null ? !youtube_id.equals(song.youtube_id) : song.youtube_id != null) return false;
        return updatedAt != null ? updatedAt.equals(song.updatedAt) : song.updatedAt == null;
    }

    /**
     * Built from the same fields as equals, folded with multiplier 31 and 0 for nulls, so equal
     * songs hash alike.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (song_name != null ? song_name.hashCode() : 0);
        result = 31 * result + (album_name != null ? album_name.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (artist_name != null ? artist_name.hashCode() : 0);
        result = 31 * result + (youtube_id != null ? youtube_id.hashCode() : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }
}
