/*
 * Describes one playlist tied to a uid: id, name, cover, type code, song count and auto-increment
 * id.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class CloudPlaylist implements Serializable {
    public String uid;
    public int playlistType;
    public String cover;
    public String name;
    public String playlist_id;
    public int songs_cnts;
    public int id_auto_increment;
}
