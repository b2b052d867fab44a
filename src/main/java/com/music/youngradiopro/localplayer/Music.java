/*
 * Data holder for one song in the local player's list. MusicDao.readEntity fills it through the
 * setters, and bindValues reads it through the getters column by column. Because it is
 * Serializable, it can be put into a Bundle or Intent extra. No equals is defined, so
 * PlayerEngine's indexOf finds a song only by the same object reference.
 */
package com.music.youngradiopro.localplayer;

import java.io.Serializable;

/**
 * greenDAO entity of a song in the local player's play list (table of MusicDao).
 */
public class Music implements Serializable {
    /**
     * Null until the song is stored; MusicDao then leaves the key unbound so AUTOINCREMENT picks
     * one, and updateKeyAfterInsert sets it here.
     */
    private Long id;
    private int type;
    private long songId;
    private String title;
    private String artist;
    private String album;
    /**
     * Primitive so it reads 0 when unset, which fits the NOT NULL duration column.
     */
    private long duration;
    /**
     * File location that PlayerEngine.play passes to MediaPlayer.setDataSource.
     */
    private String path;
    private String fileName;
    /**
     * Stored in the NOT NULL filesize column, so 0 when unknown.
     */
    private long fileSize;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
