package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("localsongnew")
public class LocalSongList implements Serializable {

    public String cover;
    /**
     * The ORM assigns id on insert. There is no setter.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public long lastModify;
    /**
     * Unique, so two lists cannot share a name.
     */
    @Unique
    public String name;
    /**
     * A stored count. Nothing here recomputes it when songs change.
     */
    public int songNumber;

    public String getCover() {
        return this.cover;
    }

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
}
