/*
 * Serializable LiteOrm entity for a channel, with playlistId, url, title and channelId filled
 * through setters.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class YtbChannel implements Serializable {
    public String playlistId;
    public String url;
    public String title;
    public String channelId;
    /**
     * AUTO_INCREMENT lets the database choose this key on insert. On a newly built object the
     * field holds Java's default of 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getId() {
        return id;
    }
}
