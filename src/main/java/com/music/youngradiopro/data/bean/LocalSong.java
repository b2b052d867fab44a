/*
 * Local audio file record saved by LiteOrm in the "localsong" table, with an auto-increment id and
 * an absolute path that must be unique. musicId and nId are marked @Ignore, so they live only in
 * memory and are not restored from the database.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * equals is not overridden, so list lookups match only the same instance. This is why
 * LocalPlaylist.removeSong falls back to comparing absPath.
 */
@Table("localsong")
public class LocalSong implements Serializable {

    public LocalSong() {

    }

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String fileName;
    /**
     * Serves as the second identity key: LocalPlaylist.removeSong compares this value with
     * String.equals.
     */
    @Unique
    private String absPath;

    @Ignore
    public String musicId;
    @Ignore
    public int nId;

    public String getAbsPath() {
        return absPath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getMusicId() {
        return musicId;
    }

    public int getnId() {
        return nId;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }
}
