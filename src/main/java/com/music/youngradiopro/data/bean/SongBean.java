/*
 * Carries one song both for LiteOrm storage in the songlist table and for display in a multi-type
 * list adapter. youtube_id is the app-assigned primary key, order is stored under a renamed
 * column, and the @Ignore fields (list type, progress, duration, views and download state) exist
 * only in memory. equals and hashCode compare the same subset of persistent fields, so collections
 * treat two beans as one song only when all of those fields match. Two naming styles sit side by
 * side (youtube_id and youtubeId, artist_name and artistName), and each accessor touches only its
 * own field.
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
public class SongBean implements Serializable, MultiItemEntity {
    public int isShowCover;
    public String url;
    public String link;
    public String dub;
    public String unc;
    public String cover;
    public String address;
    public String artistName;
    public String youtubeId;
    public String playlistId;
    public String title;
    /**
     * In-memory only and defaults to 1; getItemType never reads it.
     */
    @Ignore
    public int type = 1;
    public int id;

    /**
     * Column name used for order, so the table has no column literally called by the SQL keyword
     * ORDER.
     */
    public final static String COLUMN_ORDER = "order_value";

    public SongBean() {
    }

    /**
     * In-memory only; it starts at 0 and changes only through setProgress.
     */
    @Ignore
    private int progress=0;
    public String song_name;
    public String album_name;
    @Column(SongBean.COLUMN_ORDER)
    public String order;
    public String artist_name;
    public Date updatedAt;
    /**
     * The app must supply this key; beans built with the four-argument constructor leave it null.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String youtube_id;
    @Ignore
    public String duration;
    @Ignore
    public String views;
    @Ignore
    private int downStatus;
    @Ignore
    private int downType;
    @Ignore
    private long totalSize;

    /**
     * Stored, but not part of equals or hashCode, so two beans that differ only here are equal.
     */
    public Date updatedfavouriteAt;
    public boolean favorite;

    /**
     * Compares id, favorite, song_name, album_name, order, artist_name, youtube_id and updatedAt,
     * and treats two nulls as equal; every other field is ignored. Example: two beans with the
     * same youtube_id but favorite true and false are unequal, while two that differ only in title
     * or url are equal. Because getClass must match, an instance of a subclass never equals a
     * plain SongBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SongBean bean = (SongBean) o;

        if (id != bean.id) return false;
        if (favorite != bean.favorite) return false;
        if (song_name != null ? !song_name.equals(bean.song_name) : bean.song_name != null)
            return false;
        if (album_name != null ? !album_name.equals(bean.album_name) : bean.album_name != null)
            return false;
        if (order != null ? !order.equals(bean.order) : bean.order != null) return false;
        if (artist_name != null ? !artist_name.equals(bean.artist_name) : bean.artist_name != null)
            return false;
        if (youtube_id != null ? !youtube_id.equals(bean.youtube_id) : bean.youtube_id != null)
            return false;
        return updatedAt != null ? updatedAt.equals(bean.updatedAt) : bean.updatedAt == null;

    }

    /**
     * Folds the same eight fields as equals using the 31 multiplier, with null counting as 0 and
     * favorite as 1 or 0, so equal beans get equal hashes. favorite and updatedAt are part of the
     * hash, so changing them on a bean already held in a HashSet or used as a HashMap key shifts
     * its hash, and the collection stops finding it.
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

    public String getAlbum_name() {
        return this.album_name;
    }

    public String getArtist_name() {
        return this.artist_name;
    }

    public int getDownStatus() {
        return this.downStatus;
    }

    public int getDownType() {
        return this.downType;
    }

    public String getDuration() {
        return this.duration;
    }

    public int getId() {
        return this.id;
    }

    public String getOrder() {
        return this.order;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getSong_name() {
        return this.song_name;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    /**
     * Always 0, so every SongBean gives the multi-item adapter the same view type whatever its
     * type field holds.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getType() {
        return this.type;
    }

    public String getViews() {
        return this.views;
    }

    public String getYoutube_id() {
        return this.youtube_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setDownStatus(int status) {
        this.downStatus = status;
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
     * Sets the primary key youtube_id along with the display fields; type stays 1 and progress
     * stays 0.
     */
    public SongBean(String song_name, String album_name, String order, String artist_name, String youtube_id) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
        this.youtube_id = youtube_id;
    }

    /**
     * Leaves youtube_id null, so such a bean has no primary-key value until setYoutube_id is
     * called.
     */
    public SongBean(String song_name, String album_name, String order, String artist_name) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    /**
     * Returns youtubeId, a field separate from the primary key youtube_id; setYoutube_id does not
     * change it.
     */
    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * Returns artistName, not artist_name, which is the field that equals compares.
     */
    public String getArtistName() {
        return artistName;
    }

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getUnc() {
        return unc;
    }

    public String getDub() {
        return dub;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }
}
