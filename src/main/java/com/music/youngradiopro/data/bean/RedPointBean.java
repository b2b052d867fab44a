/*
 * Row type stored through LiteSuits ORM in table redpointbean, keyed by an auto-incremented id,
 * with a unique playlist id, a point flag, a name and extras. Plain getters and setters hold all
 * state, and both flags start false.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("redpointbean")
public class RedPointBean implements Serializable {

    public static final String COLUMN_PLAY_LIST_ID = "playlistid";
    public static final String COLUMN_POINT = "haspoint";
    public static final String COLUMN_LIST_NAME = "pointname";
    public static final String COLUMN_FAV_VIDEO = "column_fav_video";
    public static final String FAVORITE_NAME = "favorite";
    public static final String DOWNLOAD_NAME = "download";
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    /**
     * Marked unique, so no two rows may share a playlistId value.
     */
    @Unique
    private String playlistId;
    @Column(COLUMN_POINT)
    private boolean hasPoint = false;
    private boolean isNet = false;
    @Column(COLUMN_LIST_NAME)
    private String pointName;
    private String extras;

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public boolean isNet() {
        return isNet;
    }

    /**
     * The setter drops the is prefix, so setNet and isNet pair on the isNet field.
     */
    public void setNet(boolean net) {
        isNet = net;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }
}
