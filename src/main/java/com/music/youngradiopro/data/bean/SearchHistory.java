/*
 * Serializable row of the shfirst table, mapped by LiteOrm, that records one search entry: its
 * text, an mID string and the insert time.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("shfirst")
public class SearchHistory implements Serializable {

    /**
     * The database generates id on insert, and the class has no setter for it, so it reads 0
     * before the row is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    /**
     * Unique text means the table holds each search string at most once.
     */
    @Unique
    private String text;
    private String mID;
    /**
     * insertTime is a long, set by the caller through setInsertTime; this class never fills it
     * itself.
     */
    private long insertTime;

    public long getInsertTime() {
        return this.insertTime;
    }

    public String getText() {
        return this.text;
    }

    public String getmID() {
        return this.mID;
    }

    public void setInsertTime(long j) {
        this.insertTime = j;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setmID(String str) {
        this.mID = str;
    }

    public int getId() {
        return id;
    }
}
