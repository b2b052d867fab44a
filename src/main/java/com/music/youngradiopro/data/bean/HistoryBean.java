package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Date;

public class HistoryBean extends QnviBean {
    public long totalPlayProgress;
    public int playProgress;
    public Date savedate;
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String postUrl;
    public String title;
    public String rate;
    public int videofrom;
    public String sName;
    public String eName;
    public String path;
    @Ignore
    public boolean isSelect;

    public String getMovieId() {
        return movieId;
    }
}
