/*
 * Playlist summary with a name, ids, owner uid, song count and cover.
 */
package com.music.youngradiopro.mvc.model;

public class PlaylistInfoBean {
    public String playlist_name;

    public String playlist_id;
    public String name;
    public String uid;

    public int id_auto_increment;
    public int songs_cnts;

    public String cover;
    /**
     * Starts at -1 and keeps that value until a caller assigns a type.
     */
    public int playlistType = -1;

}
