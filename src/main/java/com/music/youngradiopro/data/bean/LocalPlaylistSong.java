/*
 * Serializable song row with an int id and an int type plus four strings. Getters cover every
 * field except id, which is read through the public field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalPlaylistSong implements Serializable {
    public int id;
    public String youtubeId;
    /**
     * Defaults to 0 when it is never set.
     */
    public int type;
    public String title;
    public String artistName;
    public String address;

    public int getType() {
        return type;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getTitle() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAddress() {
        return address;
    }
}
