/*
 * Song history row; order is a String here, unlike the int order in the other song beans.
 */
package com.music.youngradiopro.mvc.model;

public class SongRecordBean {
    public String order;
    public String album_name;

    public int id_auto_increment;
    public String youtube_id;
    public String artist_name;
    public String song_name;
    public String uid;

}
