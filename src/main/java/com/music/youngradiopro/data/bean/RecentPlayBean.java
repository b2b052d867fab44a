/*
 * Stores one played item as a LiteOrm row keyed by movieId, together with save date, progress
 * values, poster address and titles. Fields marked @Ignore stay out of the table, so they live
 * only in memory and come back as defaults when a row is loaded.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Date;
import java.io.Serializable;
import java.util.List;

public class RecentPlayBean implements Serializable {
    public int videofrom;
    /**
     * Mapped to the movie_id column and set by the caller, since BY_MYSELF leaves key creation to
     * the code; two beans with the same movieId share one row key.
     */
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public Date savedate;
    /**
     * playProgress is an int while totalPlayProgress is a long, so only the total can hold values
     * past 2147483647.
     */
    public int playProgress;
    public long totalPlayProgress;
    public String postUrl;
    public String title;
    public String rate;
    public String quality;
    public long listId;
    public String path;
    public String sName;
    public String eName;
    @Ignore
    public boolean isSelect;
    @Ignore
    public String s_quality;
    @Ignore
    public String s_new_flag;
    @Ignore
    public String s_ss_eps;
    @Ignore
    public String s_update;
    @Ignore
    public int dataType;
    @Ignore
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> youMayAlsoLike;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    public String getPostUrl() {
        return postUrl;
    }
}
