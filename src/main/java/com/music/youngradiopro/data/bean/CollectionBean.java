/*
 * LiteOrm entity keyed by movieId, holding title, two type strings, total kept as a string,
 * postUrl and a savedate Date.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.util.Date;
import java.io.Serializable;

public class CollectionBean implements Serializable {
    /**
     * Primary key stored in column movie_id; BY_MYSELF means the caller sets it before saving.
     */
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;
    public String info_type_2;
    public String data_type;
    public String total;
    public String postUrl;
    public Date savedate;
}
