/*
 * Describes a podcast subscription that LiteOrm stores in podcast_sub_list, keyed by an
 * app-assigned id, with unique constraints on both name and url, so a second subscription that
 * repeats either value conflicts with the first.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("podcast_sub_list")
public class PodcastSubscriptionBean implements Serializable{
    public final static String COLUMN_LIST_ID= "id";
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    @Unique
    public String name;
    public String authorname;
    public String cover;
    @Unique
    public String url;
    public int status;
    public Date createdAt;
    public Date updatedAt;

}
