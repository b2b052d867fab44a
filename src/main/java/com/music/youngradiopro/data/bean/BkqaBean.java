/*
 * Serializable movie entry mapped for LiteOrm storage, with title, rate, postUrl and a videofrom
 * int.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class BkqaBean implements Serializable {
    public int videofrom;
    /**
     * Primary key stored in column movie_id; AssignType.BY_MYSELF means the key value comes from
     * this code, such as through setMovieId, and is not generated by the database.
     */
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;
    public String rate;
    public String postUrl;

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getMovieId() {
        return movieId;
    }
}
