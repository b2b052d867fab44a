/*
 * Serializable record whose movieId is mapped by the litesuits ORM annotations to the movie_id
 * column and used as the primary key.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Date;
import java.io.Serializable;
import java.util.List;

public class SubscriptionBean implements Serializable {
    public List<Object> data;
    /**
     * With AssignType.BY_MYSELF the key is not generated by the library, so movieId must be set
     * before the object is saved.
     */
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public Date savedate;
    public boolean firstFlagSet;
    public int videofrom;
    public String postUrl;
    public String title;

    public boolean isFirstFlagSet() {
        return firstFlagSet;
    }
}
