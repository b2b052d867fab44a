/*
 * Row of the t18 table, mapped by LiteOrm, that records one watched item: id, title, cover, link,
 * five temp strings, insert time, an int playProgress and a long totalPlayProgress. Every value
 * except totalPlayProgress is private behind a getter and setter; totalPlayProgress is also
 * public.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

/**
 * LiteOrm maps this class to the t18 table.
 */
@Table("t18")
public class WatchHistory {
    /**
     * Column name used for replayId, so queries on that key must use "mid".
     */
    public static final String COLUMN_MOVIEID = "mid";
    /**
     * replayId is a unique key that the caller supplies before saving, so each id maps to at most
     * one row.
     */
    @Unique
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column(COLUMN_MOVIEID)
    private String replayId;
    private String title;
    private String cover;
    private String link;
    /**
     * temp1 through temp5 are free-form String slots, each with its own getter and setter; this
     * class gives them no meaning.
     */
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private long insertTime;
    private String temp5;
    /**
     * playProgress is an int, while totalPlayProgress is a long and also public, so the two can
     * hold different ranges and are set independently.
     */
    private int playProgress;
    public long totalPlayProgress;

    public String getCover() {
        return this.cover;
    }

    public long getInsertTime() {
        return this.insertTime;
    }

    public String getLink() {
        return this.link;
    }

    public int getPlayProgress() {
        return this.playProgress;
    }

    public String getReplayId() {
        return this.replayId;
    }

    public String getTemp1() {
        return this.temp1;
    }

    public String getTemp2() {
        return this.temp2;
    }

    public String getTemp3() {
        return this.temp3;
    }

    public String getTemp4() {
        return this.temp4;
    }

    public String getTemp5() {
        return this.temp5;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTotalPlayProgress() {
        return this.totalPlayProgress;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setInsertTime(long j) {
        this.insertTime = j;
    }

    public void setLink(String str) {
        this.link = str;
    }

    public void setPlayProgress(int i) {
        this.playProgress = i;
    }

    public void setReplayId(String str) {
        this.replayId = str;
    }

    public void setTemp1(String str) {
        this.temp1 = str;
    }

    public void setTemp2(String str) {
        this.temp2 = str;
    }

    public void setTemp3(String str) {
        this.temp3 = str;
    }

    public void setTemp4(String str) {
        this.temp4 = str;
    }

    public void setTemp5(String str) {
        this.temp5 = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setTotalPlayProgress(long j) {
        this.totalPlayProgress = j;
    }
}
