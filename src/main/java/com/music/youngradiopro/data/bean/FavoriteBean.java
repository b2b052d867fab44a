/*
 * Favourite entry stored through LiteOrm, keyed by movieId and ordered by save date. The key is
 * assigned by the caller rather than the database, so movieId must be set before saving.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Date;
import java.io.Serializable;

public class FavoriteBean implements Serializable, Comparable {
    public int videofrom;
    public String path;
    public Date savedate;
    /**
     * Maps to the movie_id column. Because the key is BY_MYSELF, LiteOrm uses this value as given,
     * and saving two beans with the same movieId refers to the same row.
     */
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;
    public String postUrl;
    public String data;
    public String new_flag;
    public String ss_eps;

    /**
     * Compares this bean's savedate with the Date that BeanComparator.saveDate returns for the
     * other object, so sorting gives oldest first; savedate must not be null here.
     */
    public int compareTo(Object other) {
        return savedate.compareTo(BeanComparator.saveDate(other));
    }

    public String getNew_flag() {
        return new_flag;
    }

    public String getSs_eps() {
        return ss_eps;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }
}
