/*
 * Serializable row of the podcast_sub_list table, mapped by LiteOrm, that records one podcast
 * subscription: id, name, cover, author, created and updated dates, url and an int status.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("podcast_sub_list")
public class PodcastSubscription implements Serializable {

    /**
     * BY_MYSELF means the database does not generate the key, so the caller must set id before
     * saving the row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    /**
     * name and url are each unique, so two subscriptions cannot share either one.
     */
    @Unique
    public String name;
    public String cover;
    public String authorname;
    public Date createdAt;
    public Date updatedAt;
    @Unique
    public String url;
    public int status;



    /**
     * Matches the id field's default column name, so queries can filter on the key by this
     * constant.
     */
    public static final String COLUMN_LIST_ID = "id";

}
