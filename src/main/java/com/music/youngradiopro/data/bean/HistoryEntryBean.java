/*
 * A persistable record keyed by movieId, with a save date, an int, a long and several strings;
 * only movieId and title have getters.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Date;
import java.io.Serializable;

public class HistoryEntryBean implements Serializable {
    public Date savedate;
    /**
     * BY_MYSELF means the ORM does not generate this key, so movieId must be set before saving;
     * the column name matches GuideItemBean's fid column.
     */
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public int videofrom;
    public String postUrl;
    public String title;
    public long season_id;
    public String s_quality;
    public String s_new_flag;
    public String s_ss_eps;
    public String s_update;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }
}
