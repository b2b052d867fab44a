/*
 * Row type that LiteOrm maps to the movie_clarity_hd table, with an auto-increment dbId key and a
 * required videoId.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("movie_clarity_hd")
public class MovieClarityBean implements Serializable {
    /**
     * Column name for videoId; the stored column is called "video", not "videoId".
     */
    public static final String VIDEO_ID = "video";
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int dbId;
    public String temp1;
    public String temp2;
    @Column(VIDEO_ID)
    @NotNull
    public String videoId;
}
