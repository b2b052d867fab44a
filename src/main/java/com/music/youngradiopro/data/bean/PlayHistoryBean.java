/*
 * Holds one playback-history entry and maps it to the LiteOrm table t18. The row's identity is
 * replayId, which is stored in the column named by COLUMN_MOVIEID. The app supplies that key
 * itself rather than having the ORM generate it. For radio entries, setDate copies the key from
 * the station bean, so the RadioBean is set before the entry is stored. The other fields are media
 * details and progress counters that callers read and write either directly or through the
 * accessors.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Date;
import java.util.List;

@Table("t18")
public class PlayHistoryBean {
    /**
     * Radio station this entry refers to; assign it through setDate so that replayId follows it.
     */
    public RadioBean date;
    public String streams;
    public List<String> stream;
    public String eName;
    public String sName;
    public String rate;
    public String postUrl;
    public Date savedate;
    public String movieId;
    public int videofrom;

    public final static String COLUMN_MOVIEID = "mid";
    private String cover;
    private long insertTime;
    private String link;
    public int playProgress;
    @Column(PlayHistoryBean.COLUMN_MOVIEID)
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    private String replayId;
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;
    public String title;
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

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public void setTemp5(String temp5) {
        this.temp5 = temp5;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPlayProgress(long totalPlayProgress) {
        this.totalPlayProgress = totalPlayProgress;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public RadioBean getDate() {
        return date;
    }

    /** A radio history row is keyed by its station, so re-saving the history keeps one row each. */
    public void setDate(RadioBean date) {
        this.date = date;
        // date is assigned on the line above before this read, so a null argument first sets
        // this.date to null and then throws NullPointerException here, leaving replayId unchanged.
        // replayId takes the value date.id has at call time; changing the station's id later does
        // not update it.
        this.replayId = date.id;
    }
}
